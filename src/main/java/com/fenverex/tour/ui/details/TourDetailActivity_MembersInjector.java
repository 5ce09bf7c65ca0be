/*
 * Six static setters, one for each injected field of TourDetailActivity. They hold no state and
 * write the given value into the instance. The activity reads these services from onCreate on, for
 * example tourService in the tour lookup, so the setters must have run before then.
 */
package com.fenverex.tour.ui.details;

import com.fenverex.tour.analytic.RatingHandler;
import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.data.service.PlaceService;
import com.fenverex.tour.data.service.SyncInfoService;
import com.fenverex.tour.data.service.TourService;

/**
 * Assigns dependencies directly into TourDetailActivity fields, so those fields cannot be private.
 */
public abstract class TourDetailActivity_MembersInjector {
  /**
   * As with the other setters here, the value is stored without a null check, and a repeated call
   * overwrites the previous one.
   */
  public static void injectAccountService(TourDetailActivity instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectRatingHandler(TourDetailActivity instance,
      RatingHandler ratingHandler) {
    instance.ratingHandler = ratingHandler;
  }

  public static void injectTourService(TourDetailActivity instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectCategoryService(TourDetailActivity instance,
      CategoryService categoryService) {
    instance.categoryService = categoryService;
  }

  public static void injectPlaceService(TourDetailActivity instance, PlaceService placeService) {
    instance.placeService = placeService;
  }

  public static void injectSyncInfoService(TourDetailActivity instance,
      SyncInfoService syncInfoService) {
    instance.syncInfoService = syncInfoService;
  }
}
