package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.TourSyncInfoDao;

import s5.c_2;
import s5.d_2;

public abstract class DatabaseModule_ProvidesTourSyncInfoDaoFactory implements d_2 {
  /**
   * Delegates to providesTourSyncInfoDao and casts the c_2.c result.
   */
  public static TourSyncInfoDao providesTourSyncInfoDao(DatabaseModule instance) {
    return (TourSyncInfoDao) c_2.c(instance.providesTourSyncInfoDao());
  }
}
