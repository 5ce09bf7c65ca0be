/*
 * Declares the one call that injects the dependencies of a ConnectActivity instance.
 */
package com.fenverex.tour.ui.preference.login;

public interface ConnectActivity_GeneratedInjector {
  void injectConnectActivity(ConnectActivity connectActivity);
}
