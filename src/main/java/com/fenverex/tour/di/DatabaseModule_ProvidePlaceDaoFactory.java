package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.PlaceDao;

import s5.c_2;
import s5.d_2;

public abstract class DatabaseModule_ProvidePlaceDaoFactory implements d_2 {
  /**
   * Calls providePlaceDao on the given module and casts the c_2.c result.
   */
  public static PlaceDao providePlaceDao(DatabaseModule instance) {
    return (PlaceDao) c_2.c(instance.providePlaceDao());
  }
}
