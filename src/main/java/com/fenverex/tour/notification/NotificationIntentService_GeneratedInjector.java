/*
 * Contract that the service component is cast to so it can fill a NotificationIntentService's
 * fields.
 */
package com.fenverex.tour.notification;

public interface NotificationIntentService_GeneratedInjector {
  void injectNotificationIntentService(NotificationIntentService arg0);
}
