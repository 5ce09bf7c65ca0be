/*
 * Declares the single hook through which Hilt injects SubscriptionDialogFragment's members.
 */
package com.fenverex.tour.ui.preference;

public interface SubscriptionDialogFragment_GeneratedInjector {
  void injectSubscriptionDialogFragment(SubscriptionDialogFragment subscriptionDialogFragment);
}
