/*
 * Holds a single static method, provide, which always returns true.
 */
package com.fenverex.tour.ui.preference.timronboarding;

public abstract class TimrOnboardingViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
