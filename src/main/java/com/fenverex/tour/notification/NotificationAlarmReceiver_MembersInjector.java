/*
 * Static setters that assign each dependency straight into the matching field of a
 * NotificationAlarmReceiver, one method per field, with no null check.
 */
package com.fenverex.tour.notification;

import com.fenverex.tour.data.Preferences;

public abstract class NotificationAlarmReceiver_MembersInjector {
  public static void injectPreferences(NotificationAlarmReceiver instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNotificationController(NotificationAlarmReceiver instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }
}
