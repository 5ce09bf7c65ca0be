/*
 * Static setters that write TimrService and CategoryService into the matching fields of a
 * LinkCategoriesFragment, with no checks, so those fields must be reachable from this package.
 */
package com.fenverex.tour.ui.preference.linking;

import com.fenverex.tour.api.timr.TimrService;
import com.fenverex.tour.data.service.CategoryService;

public abstract class LinkCategoriesFragment_MembersInjector {
  public static void injectTimrService(LinkCategoriesFragment fragment, TimrService timrService) {
    fragment.timrService = timrService;
  }

  public static void injectCategoryService(LinkCategoriesFragment fragment,
      CategoryService categoryService) {
    fragment.categoryService = categoryService;
  }
}
