/*
 * Static helper that stores the given preferences object in the splash screen activity's field.
 */
package com.fenverex.tour.ui;

import com.fenverex.tour.data.Preferences;

public abstract class SplashScreenActivity_MembersInjector {
  public static void injectPreferences(SplashScreenActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
