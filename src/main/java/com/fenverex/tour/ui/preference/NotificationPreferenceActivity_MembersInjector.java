/*
 * Assigns a NotificationPreferenceActivity's injected fields directly, with one static setter per
 * dependency.
 */
package com.fenverex.tour.ui.preference;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.notification.NotificationController;

public abstract class NotificationPreferenceActivity_MembersInjector {
  public static void injectNotificationController(NotificationPreferenceActivity instance,
      NotificationController notificationController) {
    // Writes the lateinit field as given, with no check.
    instance.notificationController = notificationController;
  }

  public static void injectPreferences(NotificationPreferenceActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
