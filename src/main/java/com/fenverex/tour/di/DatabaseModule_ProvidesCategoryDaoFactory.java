/*
 * Supplies the CategoryDao from DatabaseModule; a null from providesCategoryDao becomes a
 * NullPointerException, so injected callers never see a null CategoryDao.
 */
package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.CategoryDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DatabaseModule_ProvidesCategoryDaoFactory implements Factory {
  /**
   * Delegates to providesCategoryDao and casts the Preconditions.checkNotNullFromProvides result.
   */
  public static CategoryDao providesCategoryDao(DatabaseModule instance) {
    return (CategoryDao) Preconditions.checkNotNullFromProvides(instance.providesCategoryDao());
  }
}
