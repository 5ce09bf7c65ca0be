/*
 * Venue queries: venues near given geo hash prefixes whose name matches a search, venues used by
 * tours ranked by how many places point to them, and a lookup through a venue's sync record by
 * timr id. Each query is built through ORMLite, either with query builders or with one raw
 * statement, and SQL failures surface as unchecked exceptions.
 */
package com.fenverex.tour.data.dao;

import kotlin.jvm.internal.Intrinsics;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.data.model.VenueSyncInfo;
import com.fenverex.tour.extensions.ormlite.WhereBuilder;

import java.sql.SQLException;
import java.util.List;
import lombok.SneakyThrows;

public final class VenueDao extends RuntimeExceptionDao<Venue, Integer> {

    public VenueDao(Dao<Venue, Integer> dao) {
        super(dao);
        Intrinsics.checkNotNullParameter(dao, "dao");
    }

    public final List<Venue> getUsedNearbyVenues(List<String> hashes, String searchQuery) {
        Intrinsics.checkNotNullParameter(hashes, "hashes");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        try {
            QueryBuilder<Venue, Integer> qb = queryBuilder();
            Where<Venue, Integer> w = qb.where();
            Intrinsics.checkNotNull(w);
            WhereBuilder<Venue, Integer> wb = new WhereBuilder<>(w);
            // The clause adds the or group of hash prefixes and the name condition to the where.
            wb.and(new UsedNearbyVenuesClause(searchQuery, hashes));
            // ORMLite's Where.and(n) joins the last n clauses with AND; it is called only when
            // more than one clause is still open.
            if (wb.getOpenClauses() > 1) {
                w.and(wb.getOpenClauses());
            }
            List<Venue> query = qb.query();
            Intrinsics.checkNotNull(query);
            return query;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @SneakyThrows
    public final List<Venue> getPopularVenues(String searchQuery) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        // The subquery keeps venues used as arrival or departure place of a tour where
        // deletionDate is null; the outer join with place groups rows by venue and orders them by
        // place count, most referenced first.
        String poplularVenuesQuery = """
        SELECT venue.*
        FROM venue
          INNER JOIN place
            ON venue.venueId = place.venueId
        WHERE venue.venueId IN (SELECT place.venueId
                                FROM tour
                                  INNER JOIN place
                                    ON tour.arrivalPlace = place.placeId
                                      OR tour.departurePlace = place.placeId
                                WHERE deletionDate ISNULL
                                GROUP BY venueId
        ) AND venue.name LIKE ?
        GROUP BY venue.venueId
        ORDER BY COUNT(*)
          DESC;""";
        // The ? is bound to the search text wrapped in %, so names match on any substring; the
        // DAO's raw row mapper turns the venue.* columns back into Venue objects.
        List<Venue> venues = queryRaw(poplularVenuesQuery, getRawRowMapper(), "%" + searchQuery + "%").getResults();
        Intrinsics.checkNotNullExpressionValue(venues, "getResults(...)");
        return venues;
    }

    public final Venue getVenueByTimrVenueId(String venueId) {
        Intrinsics.checkNotNullParameter(venueId, "venueId");
        try {
            // The sync info query is filtered by timrId and joined onto the venue query, so the
            // first matching venue comes back, or null when none matches.
            QueryBuilder<VenueSyncInfo, Integer> venueSyncInfoQueryBuilder = DatabaseHelper.Companion.getVenueSyncInfoDao().queryBuilder();
            venueSyncInfoQueryBuilder.where().eq("timrId", venueId);
            return queryBuilder().join(venueSyncInfoQueryBuilder).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
