/*
 * Holds one static method, provide, that always returns true and reads no state.
 */
package com.fenverex.tour.ui.preference.signup;

public abstract class AccountVerificationViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
