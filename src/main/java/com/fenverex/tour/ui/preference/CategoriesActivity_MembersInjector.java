/*
 * Static helpers that store an AccountService and a CategoryService into a CategoriesActivity's
 * fields, one plain assignment per method, so the two can be called in either order.
 */
package com.fenverex.tour.ui.preference;

import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.service.CategoryService;

public abstract class CategoriesActivity_MembersInjector {
  /**
   * Assigns directly, so the injected fields must not be private.
   */
  public static void injectAccountService(CategoriesActivity instance, AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectCategoryService(CategoriesActivity instance, CategoryService categoryService) {
    instance.categoryService = categoryService;
  }
}
