/*
 * Converts a local tour and its sync state into the DriveLog record sent to the server. The record
 * always carries the sync info's timrId. For a tour that is not deleted, it also copies times,
 * start and end positions, car, mileage, a route text, venues and the category. A JSON waypoint
 * track is attached only for GPS categories whose track has not been synced yet.
 */
package com.fenverex.tour.api.timr.json.model

import android.content.Context

import com.google.gson.GsonBuilder
import com.fenverex.timr.api.model.Car
import com.fenverex.timr.api.model.DriveLogCategory
import com.fenverex.tour.api.timr.json.WayPointAdapter
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.model.TourSyncInfo
import com.fenverex.tour.data.model.WayPoint
import com.fenverex.tour.extensions.CarKt.toCar
import com.fenverex.tour.extensions.toDriveLogCategory
import com.fenverex.tour.util.FormatUtils

import org.slf4j.LoggerFactory

class DriveLog : Record() {
    var startMileage: Long = 0
    var endMileage: Long = 0
    var purpose: String? = null
    var route: String? = null
    var car: Car? = null
    var category: DriveLogCategory? = null
    var visited: String? = null
    var hasTrack: Boolean? = null
    /**
     * Set only when a track is attached; holds the waypoints serialized through WayPointAdapter.
     */
    var waypointsJson: String? = null
    var startVenue: Venue? = null
    var endVenue: Venue? = null

    companion object {
        private val logger = LoggerFactory.getLogger(DriveLog::class.java)

        @JvmStatic
        fun fromTour(context: Context, tour: Tour, syncInfo: TourSyncInfo): DriveLog {
            val driveLog = DriveLog()
            // Set before the deleted check, so a deleted tour's record still carries its id while
            // every other field keeps its default.
            driveLog.recordId = syncInfo.timrId

            if (!tour.deleted) {
                // One above the last synced version; for example, a synced version of 3 sends 4.
                driveLog.version = syncInfo.version + 1
                driveLog.lastModifiedTime = tour.getChangedDate()
                driveLog.startTime = tour.getDepartureDate()
                driveLog.endTime = tour.getArrivalDate()
                driveLog.changed = tour.modified

                val firstWayPoint = tour.firstWayPoint
                if (firstWayPoint != null) {
                    driveLog.startPosition = Position.fromWaypoint(firstWayPoint)
                }

                val lastWayPoint = tour.lastWayPoint
                if (lastWayPoint != null) {
                    driveLog.endPosition = Position.fromWaypoint(lastWayPoint)
                }
                driveLog.car = toCar(tour.car)
                // The unit-aware mileages are converted with toLong() to fit the Long fields.
                driveLog.startMileage = tour.unitAwareDepartureMileage.toLong()
                driveLog.endMileage = tour.unitAwareArrivalMileage.toLong()

                // Route joins both places: "A" and "B" give "A - B", a single present place is
                // used alone, and if neither is present the route is null.
                var departure = FormatUtils.getPlaceExportString(tour.departurePlace)
                val arrival = FormatUtils.getPlaceExportString(tour.arrivalPlace)
                if ((departure != null) && (arrival != null)) {
                    departure = "$departure - $arrival"
                } else if (departure == null) {
                    departure = arrival
                }

                driveLog.route = departure
                driveLog.purpose = tour.notes
                driveLog.visited = tour.getFormattedArrivalPlace(context)
                // The category's server id comes from the sync info, not from the tour's category.
                driveLog.category = tour.category.toDriveLogCategory(timrId = syncInfo.timrCategoryId)

                val gpsCategory = tour.category.timrGps
                // A null GPS flag counts as off, and the track is skipped once the sync info marks
                // it as synced or when the tour has no waypoints.
                if (gpsCategory == true && !syncInfo.gpsSynced && tour.getWayPoints().isNotEmpty()) {
                    val gson = GsonBuilder().registerTypeAdapter(
                        WayPoint::class.java,
                        WayPointAdapter()
                    ).create()

                    val wayPointsJson = gson.toJson(tour.getWayPoints())

                    driveLog.hasTrack = true
                    driveLog.waypointsJson = wayPointsJson
                    // The full track JSON is written to the debug log.
                    logger.debug(wayPointsJson)
                }

                tour.departurePlace?.let {
                    driveLog.startVenue = Venue.fromPlace(it, tour)
                }
                tour.arrivalPlace?.let {
                    driveLog.endVenue = Venue.fromPlace(it, tour)
                }
            }
            return driveLog
        }
    }
}
