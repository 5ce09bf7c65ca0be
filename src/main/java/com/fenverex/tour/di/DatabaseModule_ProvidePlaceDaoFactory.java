package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.PlaceDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DatabaseModule_ProvidePlaceDaoFactory implements Factory {
  /**
   * Calls providePlaceDao on the given module and casts the Preconditions.checkNotNullFromProvides
   * result.
   */
  public static PlaceDao providePlaceDao(DatabaseModule instance) {
    return (PlaceDao) Preconditions.checkNotNullFromProvides(instance.providePlaceDao());
  }
}
