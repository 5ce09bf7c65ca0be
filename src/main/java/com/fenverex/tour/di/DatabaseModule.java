/*
 * Exposes the database's DAOs for injection: each method reads the matching getter on
 * DatabaseHelper.Companion and returns its result unchanged. The module holds no state of its own,
 * so whether repeated calls yield the same DAO depends on DatabaseHelper.
 */
package com.fenverex.tour.di;

import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.dao.CarDao;
import com.fenverex.tour.data.dao.CategoryDao;
import com.fenverex.tour.data.dao.PlaceDao;
import com.fenverex.tour.data.dao.TourDao;
import com.fenverex.tour.data.dao.TourSyncInfoDao;
import com.fenverex.tour.data.dao.VenueDao;
import com.fenverex.tour.data.dao.VenueSyncInfoDao;
import com.fenverex.tour.data.dao.WayPointDao;

public final class DatabaseModule {
    /**
     * Method names mix the provide and provides prefixes; the factory classes call each one by its
     * exact name, so renaming a method means renaming that factory call too.
     */
    public final PlaceDao providePlaceDao() {
        return DatabaseHelper.Companion.getPlaceDao();
    }

    public final VenueDao provideVenueDao() {
        return DatabaseHelper.Companion.getVenueDao();
    }

    public final TourDao providesTourDao() {
        return DatabaseHelper.Companion.getTourDao();
    }

    public final CategoryDao providesCategoryDao() {
        return DatabaseHelper.Companion.getCategoryDao();
    }

    public final CarDao providesCarDao() {
        return DatabaseHelper.Companion.getCarDao();
    }

    public final TourSyncInfoDao providesTourSyncInfoDao() {
        return DatabaseHelper.Companion.getTourSyncInfoDao();
    }

    public final VenueSyncInfoDao providesVenueSyncInfoDao() {
        return DatabaseHelper.Companion.getVenueSyncInfoDao();
    }

    public final WayPointDao providesWayPointDao() {
        return DatabaseHelper.Companion.getWayPointDao();
    }
}
