/*
 * Declares the one method through which Hilt injects this activity's dependencies.
 */
package com.fenverex.tour.ui.preference;

public interface MainPreferenceActivity_GeneratedInjector {
  void injectMainPreferenceActivity(MainPreferenceActivity mainPreferenceActivity);
}
