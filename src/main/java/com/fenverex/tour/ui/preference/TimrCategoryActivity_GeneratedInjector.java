/*
 * Declares one method that takes a TimrCategoryActivity to inject its members.
 */
package com.fenverex.tour.ui.preference;

public interface TimrCategoryActivity_GeneratedInjector {
  void injectTimrCategoryActivity(TimrCategoryActivity timrCategoryActivity);
}
