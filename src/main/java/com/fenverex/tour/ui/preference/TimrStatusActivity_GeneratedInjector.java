/*
 * Declares one method that takes a TimrStatusActivity to inject its members.
 */
package com.fenverex.tour.ui.preference;

public interface TimrStatusActivity_GeneratedInjector {
  void injectTimrStatusActivity(TimrStatusActivity timrStatusActivity);
}
