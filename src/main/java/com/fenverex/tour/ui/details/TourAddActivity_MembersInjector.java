/*
 * Four static setters fill TourAddActivity's lateinit service fields; reading one of those fields
 * before its setter has run throws.
 */
package com.fenverex.tour.ui.details;

import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.data.service.PlaceService;
import com.fenverex.tour.data.service.TourService;

/**
 * Assigns dependencies directly into TourAddActivity fields, so those fields cannot be private.
 */
public abstract class TourAddActivity_MembersInjector {
  /**
   * Each call writes the value as given, with no check, so calling it again replaces the earlier
   * service.
   */
  public static void injectTourService(TourAddActivity instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectCategoryService(TourAddActivity instance,
      CategoryService categoryService) {
    instance.categoryService = categoryService;
  }

  public static void injectPlaceService(TourAddActivity instance, PlaceService placeService) {
    instance.placeService = placeService;
  }

  public static void injectCarService(TourAddActivity instance, CarService carService) {
    instance.carService = carService;
  }
}
