/*
 * Declares the entry point Hilt_NavigationDrawerActivity.inject() calls on its component to inject
 * the activity.
 */
package com.fenverex.tour.ui;

public interface NavigationDrawerActivity_GeneratedInjector {
  void injectNavigationDrawerActivity(NavigationDrawerActivity navigationDrawerActivity);
}
