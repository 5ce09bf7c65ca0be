package com.fenverex.tour.ui.preference;

/**
 * The generated component implements this; the cast in inject() relies on it.
 */
public interface CategoriesActivity_GeneratedInjector {
  void injectCategoriesActivity(CategoriesActivity categoriesActivity);
}
