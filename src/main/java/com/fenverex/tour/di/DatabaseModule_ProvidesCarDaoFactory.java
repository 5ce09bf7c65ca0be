/*
 * Static entry point that yields the CarDao from DatabaseModule and fails with
 * NullPointerException if the module's getter returns null instead of a DAO.
 */
package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.CarDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DatabaseModule_ProvidesCarDaoFactory implements Factory {
  /**
   * Delegates to providesCarDao and casts what Preconditions.checkNotNullFromProvides returns.
   */
  public static CarDao providesCarDao(DatabaseModule instance) {
    return (CarDao) Preconditions.checkNotNullFromProvides(instance.providesCarDao());
  }
}
