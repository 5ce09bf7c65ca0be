package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.WayPointDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DatabaseModule_ProvidesWayPointDaoFactory implements Factory {
  /**
   * Calls providesWayPointDao on the module and casts the Preconditions.checkNotNullFromProvides
   * result.
   */
  public static WayPointDao providesWayPointDao(DatabaseModule instance) {
    return (WayPointDao) Preconditions.checkNotNullFromProvides(instance.providesWayPointDao());
  }
}
