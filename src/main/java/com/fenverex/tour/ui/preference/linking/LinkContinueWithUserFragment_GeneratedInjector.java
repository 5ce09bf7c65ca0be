/*
 * Declares the one injection entry point for a LinkContinueWithUserFragment instance.
 */
package com.fenverex.tour.ui.preference.linking;

public interface LinkContinueWithUserFragment_GeneratedInjector {
  void injectLinkContinueWithUserFragment(LinkContinueWithUserFragment linkContinueWithUserFragment);
}
