/*
 * Declares the one injection entry point for a LinkActivity instance.
 */
package com.fenverex.tour.ui.preference.linking;

public interface LinkActivity_GeneratedInjector {
  void injectLinkActivity(LinkActivity linkActivity);
}
