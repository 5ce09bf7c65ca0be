/*
 * Injection entry point that Hilt_OnboardingMileageFragment casts its component to.
 */
package com.fenverex.tour.ui.onboarding;

public interface OnboardingMileageFragment_GeneratedInjector {
  void injectOnboardingMileageFragment(OnboardingMileageFragment onboardingMileageFragment);
}
