package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.CategoryDao;

import s5.c_2;
import s5.d_2;

public abstract class DatabaseModule_ProvidesCategoryDaoFactory implements d_2 {
  /**
   * Delegates to providesCategoryDao and casts the c_2.c result.
   */
  public static CategoryDao providesCategoryDao(DatabaseModule instance) {
    return (CategoryDao) c_2.c(instance.providesCategoryDao());
  }
}
