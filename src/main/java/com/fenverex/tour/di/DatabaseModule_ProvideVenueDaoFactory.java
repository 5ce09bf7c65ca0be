/*
 * Returns DatabaseModule's VenueDao; Preconditions.checkNotNullFromProvides throws
 * NullPointerException if provideVenueDao returns null.
 */
package com.fenverex.tour.di;

import com.fenverex.tour.data.dao.VenueDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DatabaseModule_ProvideVenueDaoFactory implements Factory {
  public static VenueDao provideVenueDao(DatabaseModule instance) {
    return (VenueDao) Preconditions.checkNotNullFromProvides(instance.provideVenueDao());
  }
}
