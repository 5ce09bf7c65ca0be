/*
 * Declares the one call that injects the dependencies of a LinkFinishFragment instance.
 */
package com.fenverex.tour.ui.preference.linking;

public interface LinkFinishFragment_GeneratedInjector {
  void injectLinkFinishFragment(LinkFinishFragment linkFinishFragment);
}
