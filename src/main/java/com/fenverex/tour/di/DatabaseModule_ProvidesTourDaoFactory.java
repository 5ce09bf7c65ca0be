/*
 * Supplies the TourDao obtained from DatabaseHelper through DatabaseModule, throwing
 * NullPointerException rather than returning null.
 */
package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.TourDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DatabaseModule_ProvidesTourDaoFactory implements Factory {
  /**
   * Forwards to providesTourDao and casts what Preconditions.checkNotNullFromProvides returns.
   */
  public static TourDao providesTourDao(DatabaseModule instance) {
    return (TourDao) Preconditions.checkNotNullFromProvides(instance.providesTourDao());
  }
}
