/*
 * Supplies the VenueSyncInfoDao from DatabaseModule; a null result stops with NullPointerException
 * rather than reaching the injection target.
 */
package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.VenueSyncInfoDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DatabaseModule_ProvidesVenueSyncInfoDaoFactory implements Factory {
  /**
   * Forwards to providesVenueSyncInfoDao and casts what Preconditions.checkNotNullFromProvides
   * returns.
   */
  public static VenueSyncInfoDao providesVenueSyncInfoDao(DatabaseModule instance) {
    return (VenueSyncInfoDao) Preconditions.checkNotNullFromProvides(instance.providesVenueSyncInfoDao());
  }
}
