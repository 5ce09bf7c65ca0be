/*
 * Writes OnboardingMileageFragment's preferences field directly, replacing any earlier value, with
 * no null check.
 */
package com.fenverex.tour.ui.onboarding;

import com.fenverex.tour.data.Preferences;

public abstract class OnboardingMileageFragment_MembersInjector {
  public static void injectPreferences(OnboardingMileageFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
