/*
 * The setters keep no state of their own; they take a receiver and a value. The receiver's
 * lateinit fields throw if they are read before the matching setter has run.
 */
package com.fenverex.tour.location;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.notification.NotificationController;

/**
 * Static setters, one per injected field of LocationProviderChangedReceiver. They assign the
 * fields directly, so those fields must stay non-private.
 */
public abstract class LocationProviderChangedReceiver_MembersInjector {
  /**
   * Each setter writes the value without a null check, so a repeated call replaces the value given
   * before.
   */
  public static void injectLocationListener(LocationProviderChangedReceiver instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectNotificationController(LocationProviderChangedReceiver instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectPreferences(LocationProviderChangedReceiver instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTrackingService(LocationProviderChangedReceiver instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
