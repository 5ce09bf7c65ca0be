package com.fenverex.tour.ui.details;

import com.fenverex.tour.data.service.TourService;

/**
 * Assigns dependencies directly into TourFullscreenMapActivity fields, so those fields cannot be
 * private.
 */
public abstract class TourFullscreenMapActivity_MembersInjector {
  public static void injectTourService(TourFullscreenMapActivity instance,
      TourService tourService) {
    instance.tourService = tourService;
  }
}
