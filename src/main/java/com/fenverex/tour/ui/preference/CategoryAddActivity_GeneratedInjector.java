package com.fenverex.tour.ui.preference;

/**
 * The generated component implements this; the cast in inject() relies on it.
 */
public interface CategoryAddActivity_GeneratedInjector {
  void injectCategoryAddActivity(CategoryAddActivity categoryAddActivity);
}
