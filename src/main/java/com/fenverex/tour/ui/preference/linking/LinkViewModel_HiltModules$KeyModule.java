/*
 * Exposes one static provide method, which returns true unconditionally.
 */
package com.fenverex.tour.ui.preference.linking;

public abstract class LinkViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
