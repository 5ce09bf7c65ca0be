/*
 * Static setters that copy each injected dependency into the matching public field of a
 * BluetoothStateReceiver. The receiver reads these fields in onReceive, so they must have run
 * before then. Each setter only assigns, so a second call replaces the earlier value.
 */
package com.fenverex.tour.bluetooth;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.location.TrackingService;
import com.fenverex.tour.notification.NotificationController;

public abstract class BluetoothStateReceiver_MembersInjector {
  public static void injectCarService(BluetoothStateReceiver instance, CarService carService) {
    instance.carService = carService;
  }

  public static void injectPreferences(BluetoothStateReceiver instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTrackingService(BluetoothStateReceiver instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectNotificationController(BluetoothStateReceiver instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }
}
