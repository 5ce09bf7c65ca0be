/*
 * Injection entry point that Hilt_OnboardingActivity casts its component to.
 */
package com.fenverex.tour.ui.onboarding;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
