/*
 * Static setters store a SyncInfoService and a TourService into a CategoryEditActivity's lateinit
 * fields; reading either field before these run throws.
 */
package com.fenverex.tour.ui.preference;

import com.fenverex.tour.data.service.SyncInfoService;
import com.fenverex.tour.data.service.TourService;

public abstract class CategoryEditActivity_MembersInjector {
  public static void injectSyncInfoService(CategoryEditActivity instance, SyncInfoService syncInfoService) {
    instance.syncInfoService = syncInfoService;
  }

  public static void injectTourService(CategoryEditActivity instance, TourService tourService) {
    instance.tourService = tourService;
  }
}
