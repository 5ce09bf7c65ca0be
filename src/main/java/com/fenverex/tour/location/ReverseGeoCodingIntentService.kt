/*
 * Background worker that fills in missing departure and arrival places for tours by
 * reverse-geocoding their first and last waypoints. An intent that carries a positive tourId
 * handles that one tour. Any other intent handles every tour that the tour service reports as
 * missing places. Each tour is read, changed in memory, and written back only if at least one
 * place was resolved.
 */
package com.fenverex.tour.location

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import com.fenverex.tour.data.model.Place
import com.fenverex.tour.data.model.WayPoint
import com.fenverex.tour.data.service.TourService
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import org.slf4j.LoggerFactory

@AndroidEntryPoint
class ReverseGeoCodingIntentService : Hilt_ReverseGeoCodingIntentService("ReverseGeoCodingIntentService") {

    private val logger = LoggerFactory.getLogger(ReverseGeoCodingIntentService::class.java)
    /**
     * Created in onCreate, before any intent is handled.
     */
    private lateinit var geocoder: Geocoder

    @Inject
    lateinit var tourService: TourService

    companion object {
        /**
         * Leaving out tourId puts no extra on the intent, which makes the service process every
         * tour that is missing places.
         */
        fun start(context: Context, tourId: Int? = null) {
            val intent = Intent(context, ReverseGeoCodingIntentService::class.java)
            tourId?.let {
                intent.putExtra("tourId", it)
            }
            context.startService(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        geocoder = Geocoder(this, Locale.getDefault())
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent or a missing extra gives -1. Like any id of zero or below, it falls
        // through to the batch branch.
        val tourId = intent?.getIntExtra("tourId", -1) ?: -1

        if (tourId > 0) {
            fillTour(tourId)
        } else {
            val toursMissingPlaces = tourService.getToursMissingPlaces()
            for (tour in toursMissingPlaces) {
                fillTour(tour.id)
            }
        }
    }

    private fun fillTour(tourId: Int) {
        // An unknown id is ignored silently.
        val tour = tourService.getTourById(tourId) ?: return
        var changed = false

        val departure = tour.firstWayPoint
        val departurePlace = tour.departurePlace

        // The departure is resolved only while it is still empty and a first waypoint exists. An
        // existing place is never overwritten.
        if (departurePlace == null && departure != null) {

            val departurePlace = resolveAddress(departure)

            departurePlace?.let {
                logger.info("resolved departurePlace {} for {}", it, tour)
                // The info line logs the place's default string form. The full sensitiveString is
                // logged only at debug level.
                logger.debug("resolved departurePlace {} for {}", it.sensitiveString, tour)
                tour.departurePlace = it
                changed = true
            }
        }

        val arrival = tour.lastWayPoint
        val arrivalPlace = tour.arrivalPlace

        // The arrival is resolved only for tours marked done. An unfinished tour keeps a null
        // arrivalPlace here.
        if (tour.done && arrivalPlace == null && arrival != null) {

            val arrivalPlace = resolveAddress(arrival)

            arrivalPlace?.let {
                logger.info("resolved arrivalPlace {} for {}", it, tour)
                logger.debug("resolved arrivalPlace {} for {}", it.sensitiveString, tour)
                tour.arrivalPlace = it
                changed = true
            }
        }

        // A single update writes both places. Nothing is written when neither place resolved.
        if (changed) {
            tourService.updateTour(tour)
        }
    }

    private fun resolveAddress(waypoint: WayPoint): Place? {
        try {
            // At most one result is requested. A null or empty list leaves the address null, so
            // the method returns null.
            val addresses = geocoder.getFromLocation(
                waypoint.latitude,
                waypoint.longitude,
                1
            )?.firstOrNull()

            addresses?.let {
                return Place().apply {
                    // Each field is trimmed, and fields the geocoder leaves null stay null.
                    this.city = it.locality?.trim()?.toString()
                    this.cityNumber = it.postalCode?.trim()?.toString()
                    this.country = it.countryName?.trim()?.toString()
                    this.countryNumber = it.countryCode?.trim()?.toString()
                    this.streetNumber = it.featureName?.trim()?.toString()
                    this.street = it.thoroughfare?.trim()?.toString()
                    // The geohash comes from the waypoint's own coordinates, not from the address.
                    this.geoHash = waypoint.toGeoHash()
                }
            }

        } catch (e : IOException) {
            // Only IOException is caught and turned into a null result. Any other exception
            // propagates out of onHandleIntent.
            logger.warn("Error reverse geoCoding address {}", e.message)
        }

        return null
    }
}
