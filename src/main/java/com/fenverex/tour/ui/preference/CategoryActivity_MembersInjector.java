package com.fenverex.tour.ui.preference;

import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.service.CategoryService;

/**
 * Injects the fields declared in the shared form; both CategoryAddActivity and
 * CategoryEditActivity are passed here.
 */
public abstract class CategoryActivity_MembersInjector {
  public static void injectCategoryService(CategoryActivity instance, CategoryService categoryService) {
    instance.categoryService = categoryService;
  }

  public static void injectAccountService(CategoryActivity instance, AccountService accountService) {
    instance.accountService = accountService;
  }
}
