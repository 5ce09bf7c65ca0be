package com.fenverex.tour.ui.preference;

/**
 * The generated component implements this; the cast in inject() relies on it.
 */
public interface NotificationPreferenceActivity_GeneratedInjector {
  void injectNotificationPreferenceActivity(NotificationPreferenceActivity notificationPreferenceActivity);
}
