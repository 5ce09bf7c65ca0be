/*
 * Cast target in Hilt_TimrOnboardingActivity.inject; the activity's members are injected through
 * it.
 */
package com.fenverex.tour.ui.preference.timronboarding;

public interface TimrOnboardingActivity_GeneratedInjector {
  void injectTimrOnboardingActivity(TimrOnboardingActivity timrOnboardingActivity);
}
