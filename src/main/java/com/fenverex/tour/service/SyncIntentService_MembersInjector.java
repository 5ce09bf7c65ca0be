/*
 * Static setters that write each of SyncIntentService's nine dependencies straight into its
 * matching field, one method per dependency. Each setter only assigns the value. None checks for
 * null or copies the argument, and calling one again replaces the earlier value.
 */
package com.fenverex.tour.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenverex.tour.api.timr.TimrService;
import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.SyncInfoService;
import com.fenverex.tour.data.service.TourService;
import com.fenverex.tour.notification.NotificationController;

public abstract class SyncIntentService_MembersInjector {
  public static void injectFirebaseCrashlytics(SyncIntentService instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }

  /**
   * Fills the field holding the waypoint optimizer. That optimizer's own TourService comes through
   * its constructor, separately from the tourService injected below.
   */
  public static void injectTourOptimizationService(SyncIntentService instance,
      TourOptimizationService tourOptimizationService) {
    instance.tourOptimizationService = tourOptimizationService;
  }

  public static void injectSyncInfoService(SyncIntentService instance,
      SyncInfoService syncInfoService) {
    instance.syncInfoService = syncInfoService;
  }

  public static void injectPreferences(SyncIntentService instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTourService(SyncIntentService instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectCarService(SyncIntentService instance, CarService carService) {
    instance.carService = carService;
  }

  /**
   * TimrService comes from the api package, while the other data services come from the data
   * packages.
   */
  public static void injectTimrService(SyncIntentService instance, TimrService timrService) {
    instance.timrService = timrService;
  }

  public static void injectAccountService(SyncIntentService instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectNotificationController(SyncIntentService instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }
}
