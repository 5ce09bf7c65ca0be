/*
 * Declares the one injection entry point for a LinkCarFragment instance.
 */
package com.fenverex.tour.ui.preference.linking;

public interface LinkCarFragment_GeneratedInjector {
  void injectLinkCarFragment(LinkCarFragment linkCarFragment);
}
