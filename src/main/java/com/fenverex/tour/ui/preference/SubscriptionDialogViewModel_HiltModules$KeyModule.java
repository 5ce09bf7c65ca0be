/*
 * Returns a constant true for the view model key module; it holds no other logic.
 */
package com.fenverex.tour.ui.preference;

public abstract class SubscriptionDialogViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
