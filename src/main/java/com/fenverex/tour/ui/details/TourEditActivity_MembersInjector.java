/*
 * Static helpers that store a TourService, a CarService and a PlaceService into the matching
 * fields of a TourEditActivity. Each method does one plain assignment with no null check, so the
 * three can be called in any order.
 */
package com.fenverex.tour.ui.details;

import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.PlaceService;
import com.fenverex.tour.data.service.TourService;

/**
 * Assigns dependencies directly into TourEditActivity fields, so those fields cannot be private.
 */
public abstract class TourEditActivity_MembersInjector {
  public static void injectTourService(TourEditActivity instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectCarService(TourEditActivity instance, CarService carService) {
    instance.carService = carService;
  }

  public static void injectPlaceService(TourEditActivity instance, PlaceService placeService) {
    instance.placeService = placeService;
  }
}
