/*
 * Sets the tour service dependency of a ReverseGeoCodingIntentService by assigning its tourService
 * field directly.
 */
package com.fenverex.tour.location;

import com.fenverex.tour.data.service.TourService;

public abstract class ReverseGeoCodingIntentService_MembersInjector {
  public static void injectTourService(ReverseGeoCodingIntentService instance,
      TourService tourService) {
    instance.tourService = tourService;
  }
}
