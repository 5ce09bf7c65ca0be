/*
 * Declares the one call through which Hilt_AccountVerificationActivity.inject fills an
 * AccountVerificationActivity's fields.
 */
package com.fenverex.tour.ui.preference.signup;

public interface AccountVerificationActivity_GeneratedInjector {
  void injectAccountVerificationActivity(AccountVerificationActivity accountVerificationActivity);
}
