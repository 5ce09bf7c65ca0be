package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.TourDao;

import s5.c_2;
import s5.d_2;

public abstract class DatabaseModule_ProvidesTourDaoFactory implements d_2 {
  /**
   * Forwards to providesTourDao and casts what c_2.c returns.
   */
  public static TourDao providesTourDao(DatabaseModule instance) {
    return (TourDao) c_2.c(instance.providesTourDao());
  }
}
