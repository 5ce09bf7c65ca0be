/*
 * Cast target in Hilt_TimrOnboardingSubscriptionFragment.inject; the subscription fragment's
 * members are injected through it.
 */
package com.fenverex.tour.ui.preference.timronboarding;

public interface TimrOnboardingSubscriptionFragment_GeneratedInjector {
  void injectTimrOnboardingSubscriptionFragment(
      TimrOnboardingSubscriptionFragment timrOnboardingSubscriptionFragment);
}
