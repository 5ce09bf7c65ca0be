/*
 * Declares the one injection entry point for a LinkCategoriesFragment instance.
 */
package com.fenverex.tour.ui.preference.linking;

public interface LinkCategoriesFragment_GeneratedInjector {
  void injectLinkCategoriesFragment(LinkCategoriesFragment linkCategoriesFragment);
}
