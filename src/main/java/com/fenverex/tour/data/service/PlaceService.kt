/*
 * Builds, stores and removes Place records and links each one to a Venue, leaving venue lookup,
 * saving and cleanup to VenueService. createPlaceFromTimrVenue reuses a venue already found by its
 * timr venue id, or else creates one and saves it for the given car. It returns the place unsaved.
 * deletePlace and setVenue run in a transaction on the place DAO's connection source. Each first
 * changes the place, then asks VenueService to drop the previous venue if it is unused.
 */
package com.fenverex.tour.data.service

import com.j256.ormlite.misc.TransactionManager
import com.fenverex.tour.data.dao.PlaceDao
import com.fenverex.tour.data.dao.VenueSyncInfoDao
import com.fenverex.tour.data.model.Car
import com.fenverex.tour.data.model.Place
import com.fenverex.tour.data.model.Venue
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Top-level logger for the whole file, named after PlaceService.
 */
private val logger: Logger = LoggerFactory.getLogger(PlaceService::class.java)

class PlaceService(private val placeDao: PlaceDao,
                   private val venueSyncInfoDao: VenueSyncInfoDao,
                   private val venueService: VenueService) {

    fun createOrUpdatePlace(place: Place) {
        val status = placeDao.createOrUpdate(place)
        // createOrUpdate reports whether a row was inserted or an existing one changed; if neither
        // flag is set, nothing is logged.
        if(status.isCreated)
            logger.debug("$place created")
        else if(status.isUpdated)
            logger.debug("$place updated")
    }

    fun createPlaceFromTimrVenue(timrVenue: com.fenverex.timr.api.model.Venue, car: Car): Place {
        // The place is built from the timr venue first; its venue is replaced below only when the
        // timr venue has an id.
        val place: Place = Place.fromVenue(timrVenue)

        val venueId = timrVenue.venueId
        if (venueId != null) {
            val existingVenue = venueService.getVenueByTimrVenueId(venueId)
            if (existingVenue == null) {
                logger.debug("Venue with venueId: $venueId not found in SyncInfo")
                val venue = Venue.fromVenue(timrVenue)
                place.venue = venue
                // The place itself is not saved here; the caller must persist it, for example with
                // createOrUpdatePlace.
                venueService.saveVenue(venue, venueId, car)
            }
            else {
                logger.debug("Venue with venueId: $venueId found in SyncInfo")
                place.venue = existingVenue
            }
        }

        return place
    }

    fun deletePlace(place: Place) {
        TransactionManager.callInTransaction(placeDao.connectionSource) {
            placeDao.delete(place)
            logger.debug("$place deleted")
            venueService.deleteVenueIfUnused(place.venue)
        }
    }

    fun getPlaceById(id: Int) = placeDao.queryForId(id)

    fun setVenue(place: Place, venue: Venue?, touched: Boolean = false) {
        TransactionManager.callInTransaction(placeDao.connectionSource) {
            // The old venue is captured before it is overwritten so it can be cleaned up after the
            // place is saved.
            val oldVenue = place.venue
            place.venue = venue
            // touched can only go from false to true here; passing false keeps an existing true
            // value.
            place.touched = place.touched || touched
            createOrUpdatePlace(place)
            // Cleanup runs after the save, once the place no longer points to the old venue;
            // oldVenue may be null when the place had none.
            venueService.deleteVenueIfUnused(oldVenue)
        }
    }
}
