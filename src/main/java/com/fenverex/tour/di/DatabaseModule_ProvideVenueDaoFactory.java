package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.VenueDao;

import s5.c_2;
import s5.d_2;

public abstract class DatabaseModule_ProvideVenueDaoFactory implements d_2 {
  /**
   * Calls provideVenueDao, spelled without s, and casts the result.
   */
  public static VenueDao provideVenueDao(DatabaseModule instance) {
    return (VenueDao) c_2.c(instance.provideVenueDao());
  }
}
