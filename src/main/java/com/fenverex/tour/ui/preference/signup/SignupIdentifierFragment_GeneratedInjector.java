/*
 * Declares the call Hilt_SignupIdentifierFragment.inject uses to fill a SignupIdentifierFragment.
 */
package com.fenverex.tour.ui.preference.signup;

public interface SignupIdentifierFragment_GeneratedInjector {
  void injectSignupIdentifierFragment(SignupIdentifierFragment signupIdentifierFragment);
}
