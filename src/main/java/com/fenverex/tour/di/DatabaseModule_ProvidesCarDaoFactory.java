package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.CarDao;

import s5.c_2;
import s5.d_2;

public abstract class DatabaseModule_ProvidesCarDaoFactory implements d_2 {
  /**
   * Delegates to providesCarDao and casts what c_2.c returns.
   */
  public static CarDao providesCarDao(DatabaseModule instance) {
    return (CarDao) c_2.c(instance.providesCarDao());
  }
}
