/*
 * Static setters, one per dependency, that assign each value straight into the matching public
 * field of a SystemBroadcastReceiver. None of them checks for null, so a missing value shows up
 * only when the matching getter throws.
 */
package com.fenverex.tour.notification;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.location.TrackingService;

public abstract class SystemBroadcastReceiver_MembersInjector {
  public static void injectPreferences(SystemBroadcastReceiver instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTrackingService(SystemBroadcastReceiver instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectNotificationController(SystemBroadcastReceiver instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectCarService(SystemBroadcastReceiver instance, CarService carService) {
    instance.carService = carService;
  }
}
