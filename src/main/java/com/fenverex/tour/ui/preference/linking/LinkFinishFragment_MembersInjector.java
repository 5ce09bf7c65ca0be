/*
 * Static setters that put a TourService and a SyncInfoService into a LinkFinishFragment's fields.
 * The two calls touch separate fields, so they can run in either order.
 */
package com.fenverex.tour.ui.preference.linking;

import com.fenverex.tour.data.service.SyncInfoService;
import com.fenverex.tour.data.service.TourService;

public abstract class LinkFinishFragment_MembersInjector {
  public static void injectTourService(LinkFinishFragment instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectSyncInfoService(LinkFinishFragment instance,
      SyncInfoService syncInfoService) {
    instance.syncInfoService = syncInfoService;
  }
}
