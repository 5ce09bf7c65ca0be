package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.VenueSyncInfoDao;

import s5.c_2;
import s5.d_2;

public abstract class DatabaseModule_ProvidesVenueSyncInfoDaoFactory implements d_2 {
  /**
   * Forwards to providesVenueSyncInfoDao and casts what c_2.c returns.
   */
  public static VenueSyncInfoDao providesVenueSyncInfoDao(DatabaseModule instance) {
    return (VenueSyncInfoDao) c_2.c(instance.providesVenueSyncInfoDao());
  }
}
