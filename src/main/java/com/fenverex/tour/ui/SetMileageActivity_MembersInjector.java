/*
 * Static helpers that write each given dependency straight into the matching field of a
 * SetMileageActivity instance. Each call handles one field and does not check or copy the value,
 * so a later call replaces what an earlier one stored. The calls do not depend on each other and
 * can run in any order, but the activity's fields stay unset until they run.
 */
package com.fenverex.tour.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenverex.tour.bluetooth.BluetoothService;
import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.TourService;
import com.fenverex.tour.location.LocationListener;
import com.fenverex.tour.location.TrackingService;
import com.fenverex.tour.notification.NotificationController;

public abstract class SetMileageActivity_MembersInjector {
  /**
   * Writes the given service into the activity's field, replacing any value stored earlier; a null
   * argument is stored as given.
   */
  public static void injectCarService(SetMileageActivity instance, CarService carService) {
    instance.carService = carService;
  }

  public static void injectTourService(SetMileageActivity instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectAccountService(SetMileageActivity instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectNotificationController(SetMileageActivity instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectLocationListener(SetMileageActivity instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectBluetoothService(SetMileageActivity instance,
      BluetoothService bluetoothService) {
    instance.bluetoothService = bluetoothService;
  }

  public static void injectTrackingService(SetMileageActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectFirebaseCrashlytics(SetMileageActivity instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }
}
