/*
 * Reads, saves and deletes venues through VenueDao. Nearby lookup turns a point's geohash into its
 * 5-character cell plus the neighbouring cells and passes those hashes and an optional text filter
 * to the DAO. Deletion can be made conditional on no place still counting the venue, checked in
 * one transaction, and saving a venue also records a new VenueSyncInfo row tying it to a car.
 */
package com.fenverex.tour.data.service;

import ch.hsr.geohash.GeoHash;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.dao.VenueDao;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.data.model.VenueSyncInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VenueService {
    public static final Companion Companion = new Companion(null);
    private final VenueDao venueDao;

    public VenueService(VenueDao venueDao) {
        Intrinsics.checkNotNullParameter(venueDao, "venueDao");
        this.venueDao = venueDao;
    }

    public final Venue getVenueById(int id) {
        return this.venueDao.queryForId(id);
    }

    public final Venue getVenueByTimrVenueId(String venueId) {
        Intrinsics.checkNotNullParameter(venueId, "venueId");
        return this.venueDao.getVenueByTimrVenueId(venueId);
    }

    public final List<Venue> getPopularVenues(String filter) {
        // A null filter becomes an empty string, so the DAO always receives a non-null filter.
        return this.venueDao.getPopularVenues(filter == null ? "" : filter);
    }

    public final List<Venue> getUsedNearbyVenues(String hash, String filter) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        // An empty hash has no cell to search, so no venues are returned and the DAO is not
        // queried.
        if (hash.length() == 0) {
            return CollectionsKt.emptyList();
        }
        // Longer hashes are cut to their first five characters, the cell that contains the point;
        // a 12-character hash becomes its 5-character prefix, while a 3-character hash is kept
        // whole.
        String strSubstring = hash.length() > 5 ? hash.substring(0, 5) : hash;
        Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        List<String> geoHashes;
        if (strSubstring.length() == 5) {
            // the 5-character cell's neighbours followed by the cell itself
            GeoHash[] adjacent = GeoHash.fromGeohashString(strSubstring).getAdjacent();
            Intrinsics.checkNotNullExpressionValue(adjacent, "getAdjacent(...)");
            Collection<String> adjacentHashes = new ArrayList<>(adjacent.length);
            for (GeoHash geoHash : adjacent) {
                adjacentHashes.add(geoHash.toBase32());
            }
            // Gives nine hashes in all, since getAdjacent returns the eight surrounding cells.
            geoHashes = CollectionsKt.plus(adjacentHashes, strSubstring);
        } else {
            // Hashes shorter than five characters are searched as a single, larger cell with no
            // neighbours.
            geoHashes = CollectionsKt.listOf(strSubstring);
        }
        return this.venueDao.getUsedNearbyVenues(geoHashes, filter == null ? "" : filter);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }

    public final long getVenueUsedCount(Venue venue) {
        Intrinsics.checkNotNullParameter(venue, "venue");
        // Counts through the place DAO held by DatabaseHelper rather than the injected venueDao.
        return DatabaseHelper.Companion.getPlaceDao().getCountByVenue(venue);
    }

    public final void deleteVenue(Venue venue) {
        Intrinsics.checkNotNullParameter(venue, "venue");
        this.venueDao.delete(venue);
        VenueServiceKt.logger.info("{} deleted", venue);
        // The plain toString goes to info; the sensitive form is logged only at debug level.
        VenueServiceKt.logger.debug("{} deleted", venue.getSensitiveString());
    }

    public final void deleteVenueIfUnused(Venue venue) throws SQLException {
        // The usage count and the delete run in one transaction, so they commit together or roll
        // back if either throws.
        TransactionManager.callInTransaction(this.venueDao.getConnectionSource(), new DeleteVenueIfUnused(venue, this)::invoke);
    }

    public final void saveVenue(Venue venue, String venueId, Car car) {
        Intrinsics.checkNotNullParameter(venue, "venue");
        Intrinsics.checkNotNullParameter(venueId, "venueId");
        Intrinsics.checkNotNullParameter(car, "car");
        // Inserts or updates by id; the log line reports which happened.
        Dao.CreateOrUpdateStatus status = this.venueDao.createOrUpdate(venue);
        if (status.isCreated()) {
            VenueServiceKt.logger.info("{} created", venue);
            VenueServiceKt.logger.debug("{} created", venue.getSensitiveString());
        } else if (status.isUpdated()) {
            VenueServiceKt.logger.info("{} updated", venue);
            VenueServiceKt.logger.debug("{} updated", venue.getSensitiveString());
        }
        // A new sync row is created on every call, even when the venue was only updated.
        VenueSyncInfo venueSyncInfo = new VenueSyncInfo();
        venueSyncInfo.setCarId(car.getTimrId());
        venueSyncInfo.setTimrId(venueId);
        venueSyncInfo.setVersion(-1);
        venueSyncInfo.setUploaded(new Date());
        venueSyncInfo.setStatus(1);
        venueSyncInfo.setVenue(venue);
        DatabaseHelper.Companion.getVenueSyncInfoDao().create(venueSyncInfo);
    }
}
