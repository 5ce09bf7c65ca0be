/*
 * Static helpers, one per field, that assign the account, purchase-token, tour and car services
 * directly to NavigationDrawerActivity's fields. They keep no state and store exactly the
 * reference passed in, so a null argument leaves that field null.
 */
package com.fenverex.tour.ui;

import com.fenverex.tour.billing.PurchaseTokenService;
import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.TourService;

public abstract class NavigationDrawerActivity_MembersInjector {
  /**
   * Writes straight to the activity's field, so that field must be visible to this package.
   */
  public static void injectAccountService(NavigationDrawerActivity instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectPurchaseTokenService(NavigationDrawerActivity instance,
      PurchaseTokenService purchaseTokenService) {
    instance.purchaseTokenService = purchaseTokenService;
  }

  public static void injectTourService(NavigationDrawerActivity instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectCarService(NavigationDrawerActivity instance, CarService carService) {
    instance.carService = carService;
  }
}
