/*
 * Contract that the receiver component is cast to so it can fill a NotificationAlarmReceiver's
 * fields.
 */
package com.fenverex.tour.notification;

public interface NotificationAlarmReceiver_GeneratedInjector {
  void injectNotificationAlarmReceiver(NotificationAlarmReceiver arg0);
}
