package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.WayPointDao;

import s5.c_2;
import s5.d_2;

public abstract class DatabaseModule_ProvidesWayPointDaoFactory implements d_2 {
  /**
   * Calls providesWayPointDao on the module and casts the c_2.c result.
   */
  public static WayPointDao providesWayPointDao(DatabaseModule instance) {
    return (WayPointDao) c_2.c(instance.providesWayPointDao());
  }
}
