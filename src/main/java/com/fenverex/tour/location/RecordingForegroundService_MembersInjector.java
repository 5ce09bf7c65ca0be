/*
 * Static helpers that write each injected dependency straight into a public field of a
 * RecordingForegroundService. They do no null checks, so an unset field is caught only later by
 * the service's getters.
 */
package com.fenverex.tour.location;

import com.fenverex.tour.notification.NotificationController;

public abstract class RecordingForegroundService_MembersInjector {
  public static void injectNotificationController(RecordingForegroundService instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectTrackingService(RecordingForegroundService instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
