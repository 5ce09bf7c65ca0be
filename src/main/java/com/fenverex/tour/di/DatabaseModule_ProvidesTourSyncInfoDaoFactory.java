/*
 * Supplies the TourSyncInfoDao from DatabaseModule; the null check turns a missing DAO into a
 * NullPointerException when the dependency is provided, instead of passing null on.
 */
package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.TourSyncInfoDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DatabaseModule_ProvidesTourSyncInfoDaoFactory implements Factory {
  /**
   * Delegates to providesTourSyncInfoDao and casts the Preconditions.checkNotNullFromProvides
   * result.
   */
  public static TourSyncInfoDao providesTourSyncInfoDao(DatabaseModule instance) {
    return (TourSyncInfoDao) Preconditions.checkNotNullFromProvides(instance.providesTourSyncInfoDao());
  }
}
