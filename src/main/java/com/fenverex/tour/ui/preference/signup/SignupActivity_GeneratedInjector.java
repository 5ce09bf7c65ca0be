/*
 * Declares the call Hilt_SignupActivity.inject uses to inject a SignupActivity.
 */
package com.fenverex.tour.ui.preference.signup;

public interface SignupActivity_GeneratedInjector {
  void injectSignupActivity(SignupActivity signupActivity);
}
