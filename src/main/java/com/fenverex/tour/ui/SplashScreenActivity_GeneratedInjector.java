/*
 * Declares the hook that injects dependencies into the splash screen activity.
 */
package com.fenverex.tour.ui;

public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
