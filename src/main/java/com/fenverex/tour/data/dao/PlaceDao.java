/*
 * Keeps a place's venue row in step with the place: create, createOrUpdate and update first pass
 * the attached venue to the shared venue DAO's createOrUpdate and log whether it was created or
 * updated, then write the place itself. refresh also reloads the venue before the place. Because
 * the venue is written first, a new venue already has its generated id when the place row is
 * stored.
 */
package com.fenverex.tour.data.dao;

import kotlin.jvm.internal.Intrinsics;

import com.j256.ormlite.dao.Dao;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.model.Place;
import com.fenverex.tour.data.model.Venue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PlaceDao extends RuntimeExceptionDao<Place, Integer> {
    private final Logger logger = LoggerFactory.getLogger(PlaceDao.class);

    public PlaceDao(Dao<Place, Integer> dao) {
        super(dao);
        Intrinsics.checkNotNullParameter(dao, "dao");
    }

    /**
     * ORMLite compares the venueId foreign column against the venue's id, so this counts every
     * place pointing at that venue; failures are rethrown unchecked.
     */
    public final long getCountByVenue(Venue venue) {
        Intrinsics.checkNotNullParameter(venue, "venue");
        try {
            return queryBuilder().where().eq("venueId", venue).countOf();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A place without a venue is inserted as is; otherwise the venue is saved or inserted first,
     * even if it already exists.
     */
    @Override
    public int create(Place data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Venue venue = data.getVenue();
        if (venue != null) {
            // The status reports whether the venue row was inserted or an existing row was
            // updated, and only that outcome is logged.
            Dao.CreateOrUpdateStatus status = DatabaseHelper.Companion.getVenueDao().createOrUpdate(venue);
            if (status.isCreated()) {
                logger.debug(venue + " created");
            } else if (status.isUpdated()) {
                logger.debug(venue + " updated");
            }
        }
        return super.create(data);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(Place data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Venue venue = data.getVenue();
        if (venue != null) {
            Dao.CreateOrUpdateStatus status = DatabaseHelper.Companion.getVenueDao().createOrUpdate(venue);
            if (status.isCreated()) {
                logger.debug(venue + " created");
            } else if (status.isUpdated()) {
                logger.debug(venue + " updated");
            }
        }
        // The returned status describes the place row, not the venue written just before it.
        Dao.CreateOrUpdateStatus status = super.createOrUpdate(data);
        Intrinsics.checkNotNullExpressionValue(status, "createOrUpdate(...)");
        return status;
    }

    @Override
    public int refresh(Place data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A place with no venue skips the venue step and is refreshed alone.
        if (data.getVenue() != null) {
            DatabaseHelper.Companion.getVenueDao().refresh(data.getVenue());
        }
        return super.refresh(data);
    }

    /**
     * The venue is saved too, so a venue newly attached in memory reaches the database along with
     * the place update.
     */
    @Override
    public int update(Place data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Venue venue = data.getVenue();
        if (venue != null) {
            Dao.CreateOrUpdateStatus status = DatabaseHelper.Companion.getVenueDao().createOrUpdate(venue);
            if (status.isCreated()) {
                logger.debug(venue + " created");
            } else if (status.isUpdated()) {
                logger.debug(venue + " updated");
            }
        }
        return super.update(data);
    }
}
