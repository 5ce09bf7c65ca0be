/*
 * Contract that the receiver component is cast to so it can fill a SystemBroadcastReceiver's
 * fields.
 */
package com.fenverex.tour.notification;

public interface SystemBroadcastReceiver_GeneratedInjector {
  void injectSystemBroadcastReceiver(SystemBroadcastReceiver arg0);
}
