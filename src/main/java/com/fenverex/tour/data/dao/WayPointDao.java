/*
 * Bulk operations on a tour's way points, each keyed by the tourId column: delete all of them,
 * fetch the newest by timestampDate, or move them to another tour. Each builds one ORMLite
 * statement and rethrows SQLException unchecked.
 */
package com.fenverex.tour.data.dao;

import kotlin.jvm.internal.Intrinsics;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.WayPoint;

import java.sql.SQLException;

public final class WayPointDao extends RuntimeExceptionDao<WayPoint, Integer> {
    public WayPointDao(Dao<WayPoint, Integer> dao) {
        super(dao);
        Intrinsics.checkNotNullParameter(dao, "dao");
    }

    /**
     * Returns the number of way points deleted, which is zero when the tour has none.
     */
    public final int deleteByTour(Tour tour) {
        Intrinsics.checkNotNullParameter(tour, "tour");
        try {
            DeleteBuilder<WayPoint, Integer> deleteBuilder = deleteBuilder();
            Where<WayPoint, Integer> where = deleteBuilder.where();
            where.eq("tourId", tour);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public final WayPoint getLastWayPoint(Tour tour) {
        Intrinsics.checkNotNullParameter(tour, "tour");
        try {
            QueryBuilder<WayPoint, Integer> qb = queryBuilder();
            // Descending order makes queryForFirst return the most recent way point, or null when
            // the tour has none.
            qb.orderBy("timestampDate", false);
            Where<WayPoint, Integer> where = qb.where();
            where.eq("tourId", tour);
            return qb.queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Moves every way point of sourceTour onto destinationTour with one UPDATE; the count of
     * changed rows is discarded.
     */
    public final void reattachWayPoints(Tour sourceTour, Tour destinationTour) {
        Intrinsics.checkNotNullParameter(sourceTour, "sourceTour");
        Intrinsics.checkNotNullParameter(destinationTour, "destinationTour");
        try {
            UpdateBuilder<WayPoint, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("tourId", destinationTour);
            Where<WayPoint, Integer> w = updateBuilder.where();
            // Only rows that still point at the source tour are rewritten, so other tours' way
            // points stay where they are.
            w.eq("tourId", sourceTour);
            updateBuilder.update();
            return;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
