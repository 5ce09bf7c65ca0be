/*
 * Manages the lifecycle of recorded tours: it starts them from a waypoint, extends them with
 * waypoints, completes or discards them, merges neighbouring tours or mileage gaps, and imports
 * drive logs and tracks from the timr API. Reads go straight to TourDao. Most writes run inside
 * TransactionManager.callInTransaction on the tour DAO's connection source and go through
 * updateTourInternal, which pairs each tour update with flagging its sync infos as changed.
 * Broadcast events are sent after state changes so other components can react. When a tour's start
 * or end place is shared with a neighbouring tour whose place was touched,
 * ConnectPlacesDialogFragment asks before that neighbour's venue is overwritten.
 */
package com.fenverex.tour.data.service

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.j256.ormlite.misc.TransactionManager
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.GetRecordRequest
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.tour.R
import com.fenverex.tour.TimrApiProvider
import com.fenverex.tour.analytic.AnalyticsService
import com.fenverex.tour.data.Broadcast
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.dao.TourDao
import com.fenverex.tour.data.dao.TourSyncInfoDao
import com.fenverex.tour.data.dao.WayPointDao
import com.fenverex.tour.data.model.Car
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.model.CategoryType
import com.fenverex.tour.data.model.Place
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.model.TourSyncInfo
import com.fenverex.tour.data.model.Venue
import com.fenverex.tour.data.model.WayPoint
import com.fenverex.tour.location.ReverseGeoCodingIntentService
import com.fenverex.tour.util.TimeHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Logger shared by every method in this file, including the nested dialog fragment's callers.
 */
private val logger = LoggerFactory.getLogger(TourService::class.java)

/**
 * Stateless apart from its injected collaborators, so any state lives in the database, the Car and
 * Tour objects passed in, and Preferences.
 */
class TourService(
    private val context: Context,
    private val tourDao: TourDao,
    private val wayPointDao: WayPointDao,
    private val tourSyncInfoDao: TourSyncInfoDao,
    private val carService: CarService,
    private val placeService: PlaceService,
    private val syncInfoService: SyncInfoService,
    private val timrApiProvider: TimrApiProvider,
    private val categoryService: CategoryService,
    private val preferences: Preferences,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {

    companion object

    fun getTourCount(): Long {
        return tourDao.getTourCount()
    }

    fun getTourCount(car: Car): Long {
        return tourDao.getTourCount(car)
    }

    // The car comes from carService.selectedCar, not from a parameter, so the result depends on
    // which car is selected when this is called.
    fun getTourForRecovery(recoveryDeadline: Date): Tour? {
        return TransactionManager.callInTransaction(tourDao.connectionSource) {
            tourDao.getTourForRecovery(carService.selectedCar, recoveryDeadline)
        }
    }

    fun getTourForSyncCount(): Long {
        return tourDao.getTourForSyncCount()
    }

    // Both cutoffs are now minus a wait interval from Preferences. For example, with now at
    // 1,000,000 ms and waitIntervalInitialSync at 300,000 ms, the initial cutoff is 700,000 ms.
    // The DAO receives both cutoffs and applies them to the count.
    fun getTourForCurrentSyncCount(): Long {
        val now = Date().time
        val initialSyncDeadline = Date(now - preferences.waitIntervalInitialSync)
        val updateSyncDeadline = Date(now - preferences.waitIntervalUpdateSync)
        return tourDao.getTourForCurrentSyncCount(initialSyncDeadline, updateSyncDeadline)
    }

    fun getUnlinkedToursCount(selectedCar: Car): Long {
        return tourDao.getUnlinkedToursCount(selectedCar)
    }

    fun getCurrentTour(car: Car): Tour? {
        return tourDao.getCurrentTour(car)
    }

    fun getLastTour(car: Car): Tour? {
        return tourDao.getLastTour(car)
    }

    fun getCompletedTours(car: Car): List<Tour> {
        return tourDao.getCompletedTours(car)
    }

    fun getTourById(id: Int): Tour? {
        return tourDao.queryForId(id)
    }

    fun getTourCountByCategory(category: Category): Long {
        return tourDao.getTourCount(category)
    }

    fun getLastWayPoint(tour: Tour): WayPoint? {
        return wayPointDao.getLastWayPoint(tour)
    }

    // The Calendar passed is the current instant, and the mileage is the car's current mileage, so
    // the lookup is anchored at "now" rather than at any tour.
    fun findPreviousTour(car: Car): Tour? {
        val lastMaintenance = Calendar.getInstance()
        return tourDao.findPreviousTour(car, lastMaintenance, car.mileage)
    }

    fun getFirstTourDate(car: Car): Date? {
        return tourDao.getFirstTourDate(car)
    }

    // Folds earlierTour into laterTour when the two meet at the same mileage. The later tour
    // survives and takes the earlier departure mileage, date and place. For example, earlier
    // 1000→1050 and later 1050→1120 give a survivor with departure 1000 and distance 1120−1000 =
    // 120. Waypoints are moved before the earlier tour is flagged deleted and saved, so no track
    // points are lost. Both updates pass setGpsUnsynced = true because the surviving track
    // changed. The analytics call records the larger distance, the time gap between the tours and
    // the smaller distance.
    private fun mergeTours(laterTour: Tour, earlierTour: Tour) {
        TransactionManager.callInTransaction(tourDao.connectionSource) {
            logger.info("Merging earlierTour $earlierTour into laterTour $laterTour")
            AnalyticsService.merge(
                context,
                "Earlier Tour with Later Tour",
                Math.max(earlierTour.distance, laterTour.distance),
                laterTour.getDepartureDate().timeInMillis - earlierTour.getArrivalDate().timeInMillis,
                Math.min(earlierTour.distance, laterTour.distance))
            // The two junction places become interior to the merged tour, so they are deleted.
            // This must happen before departurePlace is overwritten below, otherwise the old
            // reference would be lost.
            laterTour.departurePlace?.let { placeService.deletePlace(it) }
            earlierTour.arrivalPlace?.let { placeService.deletePlace(it) }
            laterTour.modified = laterTour.modified || earlierTour.modified
            laterTour.distance = laterTour.arrivalMileage - earlierTour.departureMileage
            laterTour.departureMileage = earlierTour.departureMileage
            laterTour.setDepartureDate(earlierTour.getDepartureDate())
            laterTour.departurePlace = earlierTour.departurePlace
            updateTourInternal(laterTour, true)
            wayPointDao.reattachWayPoints(earlierTour, laterTour)
            earlierTour.delete()
            updateTourInternal(earlierTour, true)
        }
    }

    // Closes the gap between earlierTour's arrival and the car's current mileage by adding it to
    // the tour's distance. For example, arrival 1050 and current 1080 add 30. Sync infos are
    // flagged without marking GPS as unsynced, because no waypoints change.
    private fun mergeGap(earlierTour: Tour, currentMileage: Int) {
        logger.info("Merging gap to active recording into earlierTour $earlierTour")
        AnalyticsService.merge(context, "Gap into Earlier Tour", earlierTour.distance, 0L, currentMileage - earlierTour.arrivalMileage)
        earlierTour.addDistance(currentMileage - earlierTour.arrivalMileage)
        updateTourInternal(earlierTour, false)
    }

    // Absorbs the mileage gap between tour and otherTour into tour only; otherTour is neither
    // changed nor saved. When mergingLatterTour is true, tour is the later one and is stretched
    // backwards. For example, otherTour arrives at 1050 and tour departs at 1070, so tour gains 20
    // and now departs at 1050. Otherwise tour is the earlier one and gains
    // otherTour.departureMileage − tour.arrivalMileage, with its own departure unchanged.
    private fun mergeGap(tour: Tour, otherTour: Tour, mergingLatterTour: Boolean) {
        logger.info("Merging gap into $tour from otherTour $otherTour")
        if (mergingLatterTour) {
            AnalyticsService.merge(context, "Gap into Later Tour", tour.distance, tour.getDepartureDate().timeInMillis - otherTour.getArrivalDate().timeInMillis, tour.departureMileage - otherTour.arrivalMileage)
            tour.addDistance(tour.departureMileage - otherTour.arrivalMileage)
            tour.departureMileage = otherTour.arrivalMileage
        } else {
            AnalyticsService.merge(context, "Gap into Earlier Tour", tour.distance, otherTour.getDepartureDate().timeInMillis - tour.getArrivalDate().timeInMillis, otherTour.departureMileage - tour.arrivalMileage)
            tour.addDistance(otherTour.departureMileage - tour.arrivalMileage)
        }
        // connect places
        val endPlace = tour.departurePlace
        val endVenue = otherTour.arrivalPlace?.venue
        if (mergingLatterTour && endPlace != null && endVenue != null) {
            placeService.setVenue(endPlace, endVenue)
        }
        val startPlace = tour.arrivalPlace
        val startVenue = otherTour.departurePlace?.venue
        if (!mergingLatterTour && startPlace != null && startVenue != null) {
            placeService.setVenue(startPlace, startVenue)
        }
        updateTourInternal(tour, false)
    }

    // Handles merging into a recording that has no tour yet, using the car's unit-aware mileage.
    // If it equals the earlier tour's arrival, that tour is resumed and rebroadcast as started. If
    // the car is further along, a new tour covers the gap. If the car reads lower, the tours
    // overlap: nothing is written, and the case is logged and reported to Crashlytics.
    private fun mergeIntoEmptyRecording(earlierTour: Tour, currentCar: Car) {
        if (currentCar.unitAwareMileage == earlierTour.unitAwareArrivalMileage) {
            logger.info("Merging earlierTour $earlierTour into empty active recording")
            AnalyticsService.merge(context, "Earlier Tour into Active", earlierTour.distance, Date().time - earlierTour.getArrivalDate().timeInMillis, 0)
            earlierTour.resume()
            updateTourInternal(earlierTour, false)
            logger.info("$earlierTour resumed")
            Broadcast.TOUR_STARTED.send(context, earlierTour.id)
        } else if (currentCar.unitAwareMileage > earlierTour.unitAwareArrivalMileage) {
            // The gap tour starts and ends at the earlier tour's arrival date, begins at its
            // arrival mileage and carries the mileage difference as its distance. For example,
            // arrival 1050 and car 1080 give a distance of 30.
            val newTour = Tour()
            newTour.car = earlierTour.car
            newTour.setDepartureDate(earlierTour.getArrivalDate())
            newTour.departureMileage = earlierTour.arrivalMileage
            newTour.setArrivalDate(earlierTour.getArrivalDate())
            newTour.distance = currentCar.mileage - earlierTour.arrivalMileage
            newTour.setChangedDate(Calendar.getInstance())
            newTour.category = categoryService.getDefaultCategory()
            // A fresh Place is created with the same venue, so the two tours do not share one
            // Place row.
            earlierTour.arrivalPlace?.venue?.let {
                val startPlace = Place()
                startPlace.venue = it
                newTour.departurePlace = startPlace
            }
            logger.info("Merging gap to other $earlierTour into empty active recording")
            AnalyticsService.merge(context, "Gap into Active", newTour.distance, Date().time - newTour.getArrivalDate().timeInMillis, 0)
            // The tour is inserted before its sync info is created and before the broadcast, so
            // both see the generated id.
            tourDao.create(newTour)
            logger.info("$newTour started")
            syncInfoService.createSyncInfo(newTour)
            Broadcast.TOUR_STARTED.send(context, newTour.id)
        } else {
            logger.warn("Merging: prevented merge of overlap to other $earlierTour into empty active recording")
            firebaseCrashlytics.recordException(Exception("Merging: prevented merge of overlap"))
        }

    }

    // -1 is a sentinel: targetTourId = -1 means the empty active recording, and otherTourId = -1
    // means the gap up to the car's current mileage. With two real ids, the tour with the later
    // arrival date is the "later" one. Equal unit-aware mileages at the junction mean the tours
    // touch and are fully merged, with the later one surviving even if it is not the target. A
    // later departure above the earlier arrival means a gap, which is merged into targetTour. Any
    // other case is an overlap and is refused.
    fun merge(targetTourId: Int, otherTourId: Int) {
        TransactionManager.callInTransaction(tourDao.connectionSource) {
            if (targetTourId == -1) {
                this.getTourById(otherTourId)?.let { mergeIntoEmptyRecording(it, it.car) }
                    ?: logger.warn("Merging: tour(id=$otherTourId) no longer available")
            } else if (otherTourId == -1) {
                this.getTourById(targetTourId)?.let {  mergeGap(it, it.car.mileage) }
                    ?: logger.warn("Merging: tour(id=$targetTourId) no longer available")
            } else {
                getTourById(targetTourId)?.let { targetTour ->
                    getTourById(otherTourId)?.let { otherTour ->
                        if (targetTour.getArrivalDate().after(otherTour.getArrivalDate())) {
                            if (targetTour.unitAwareDepartureMileage == otherTour.unitAwareArrivalMileage) {
                                // Target arrived later and departs exactly where the other
                                // arrived, so the target survives.
                                mergeTours(targetTour, otherTour)
                            } else if (targetTour.unitAwareDepartureMileage > otherTour.unitAwareArrivalMileage) {
                                mergeGap(targetTour, otherTour, true)
                            } else {
                                logger.warn("Merging: prevented merge of overlap between targetTour(id=$targetTourId) and otherTour(id=$otherTourId)")
                                firebaseCrashlytics.recordException(Exception("Merging: prevented merge of overlap"))
                            }
                        } else {
                            if (otherTour.unitAwareDepartureMileage == targetTour.unitAwareArrivalMileage) {
                                // Here the target is the earlier tour, so otherTour survives and
                                // the target is flagged deleted.
                                mergeTours(otherTour, targetTour)
                            } else if (otherTour.unitAwareDepartureMileage > targetTour.unitAwareArrivalMileage) {
                                // Gap after the earlier target: the target is extended forward up
                                // to otherTour's departure mileage.
                                mergeGap(targetTour, otherTour, false)
                            } else {
                                logger.warn("Merging: prevented merge of overlap between targetTour(id=$targetTourId) and otherTour(id=$otherTourId)")
                                firebaseCrashlytics.recordException(Exception("Merging: prevented merge of overlap"))
                            }
                        }
                    }
                } ?: logger.warn("Merging: targetTour(id=$targetTourId) or otherTour(id=$otherTourId) no longer available")
            }
        }
    }

    // The next sync moment for the DAO's next candidate is the later of completion plus the
    // initial delay and last change plus the update delay. For example, completion 10:00 with a
    // 5-minute delay gives 10:05, and a change at 10:03 with a 10-minute delay gives 10:13, so
    // 10:13 is returned. Returns null when no tour is pending. completionDate must be set on that
    // tour, or !! throws.
    fun getNextTourSyncTime(): Date? {
        val initialSyncDelay = preferences.waitIntervalInitialSync.toLong()
        val updateSyncDelay = preferences.waitIntervalUpdateSync.toLong()
        return tourDao.getNextTourForSync(initialSyncDelay, updateSyncDelay)?.let {
            val initialSyncTime = it.completionDate!!.time + initialSyncDelay
            val updateSyncTime = it.getChangedDate().timeInMillis + updateSyncDelay
            Date(Math.max(initialSyncTime, updateSyncTime))
        }
    }

    // Central write path: the tour row and its sync-info change flags are updated in one
    // transaction. setGpsUnsynced is forwarded so callers that alter the track can request a new
    // GPS upload.
    private fun updateTourInternal(tour: Tour, setGpsUnsynced: Boolean) {
        TransactionManager.callInTransaction(tourDao.connectionSource) {
            tourDao.update(tour)
            logger.info("{} updated", tour)
            syncInfoService.setSyncInfosChanged(tour, setGpsUnsynced)
        }
    }

    // Appends a recorded point. The tour's arrival date moves to the point's timestamp, and
    // distance grows only when a previous point exists, so the first point adds nothing. The tour
    // is saved with tourDao.update directly, without updateTourInternal, so sync infos are not
    // flagged here. The broadcast carries the point's location.
    fun addWayPointToTour(tour: Tour, wayPoint: WayPoint, lastWayPoint: WayPoint?) {
        TransactionManager.callInTransaction(tourDao.connectionSource) {
            wayPoint.tour = tour
            tour.addWayPoint(wayPoint)
            wayPointDao.createIfNotExists(wayPoint)
            logger.debug("$wayPoint created", wayPoint)
            tour.setArrivalDate(wayPoint.timeStamp)
            if (lastWayPoint != null) {
                tour.addDistance(lastWayPoint, wayPoint)
            }
            tourDao.update(tour)
            logger.debug("$tour updated")
            Broadcast.TOUR_WAYPOINT_ADDED.send(context, tour.id, wayPoint.toLocation())
        }
    }

    // @JvmOverloads generates Java overloads for the default arguments. The broadcast is sent
    // after the transactional update has returned.
    @JvmOverloads
    fun updateTour(tour: Tour, broadcastUpdate: Boolean = false, gpsUnsynced: Boolean = false) {
        updateTourInternal(tour, gpsUnsynced)
        Broadcast.TOUR_CHANGED.send(context, tour.id, broadcastUpdate)
    }

    // Requires the chosen place to have a venue, or checkNotNull throws IllegalStateException. The
    // place is assigned to tour in memory; this method does not save tour itself. If the previous
    // tour ended at exactly this tour's departure mileage, its arrival place is made to match. An
    // untouched or missing place is updated silently, creating a new Place if needed. A place the
    // user already touched triggers the confirmation dialog instead.
    fun setDeparturePlaceFromSelection(activity: AppCompatActivity, tour: Tour, departurePlace: Place) {
        TransactionManager.callInTransaction(tourDao.connectionSource) {
            val venue = departurePlace.venue
            checkNotNull(venue) { "$departurePlace has no venue assigned" }
            tour.departurePlace = departurePlace
            val previousTour = tourDao.findPreviousTour(tour.car, tour.getArrivalDate(), tour.departureMileage)
            if (previousTour != null) {
                if (tour.unitAwareDepartureMileage == previousTour.unitAwareArrivalMileage) {
                    var previousTourArrivalPlace = previousTour.arrivalPlace
                    if (previousTourArrivalPlace != null && previousTourArrivalPlace.touched) {
                        ConnectPlacesDialogFragment.newInstance(previousTour, previousTourArrivalPlace, venue)
                            .show(activity.supportFragmentManager, "connectPlacesFragment")
                    } else {
                        if (previousTourArrivalPlace == null) {
                            previousTourArrivalPlace = Place()
                            previousTour.arrivalPlace = previousTourArrivalPlace
                        }
                        placeService.setVenue(previousTourArrivalPlace, venue)
                        updateTour(previousTour)
                    }
                }
            }
        }
    }

    // Mirror of setDeparturePlaceFromSelection for the tour's end. It propagates the venue to the
    // departure place of the following tour when that tour starts at exactly this tour's arrival
    // mileage, and asks first if that place was touched.
    fun setArrivalPlaceFromSelection(activity: AppCompatActivity, tour: Tour, arrivalPlace: Place) {
        TransactionManager.callInTransaction(tourDao.connectionSource) {
            val venue = arrivalPlace.venue
            checkNotNull(venue) { "$arrivalPlace has no venue assigned" }
            tour.arrivalPlace = arrivalPlace
            val followingTour = tourDao.findFollowingTour(tour.car, tour.getArrivalDate(), tour.departureMileage)
            if (followingTour != null) {
                if (followingTour.unitAwareDepartureMileage == tour.unitAwareArrivalMileage) {
                    var followingTourDeparturePlace = followingTour.departurePlace
                    if (followingTourDeparturePlace != null && followingTourDeparturePlace.touched) {
                        ConnectPlacesDialogFragment.newInstance(followingTour, followingTourDeparturePlace, venue)
                            .show(activity.supportFragmentManager, "connectPlacesFragment")
                    } else {
                        if (followingTourDeparturePlace == null) {
                            followingTourDeparturePlace = Place()
                            followingTour.departurePlace = followingTourDeparturePlace
                        }
                        placeService.setVenue(followingTourDeparturePlace, venue)
                        updateTour(followingTour)
                    }
                }
            }
        }
    }

    // complete() runs before the insert so the row is stored already completed. The TOUR_CREATED
    // broadcast is sent only after the transaction has returned.
    fun createTour(tour: Tour) {
        TransactionManager.callInTransaction(tourDao.connectionSource) {
            tour.complete()
            tourDao.create(tour)
            logger.info("{} created", tour)
            syncInfoService.createSyncInfo(tour)
        }
        Broadcast.TOUR_CREATED.send(context, tour.id)
    }

    // If the deleted tour is the car's last tour, the car's mileage is rolled back to the tour's
    // departure. For example, a car at 1120 whose last tour started at 1050 drops to 1050. The
    // tour is only flagged via delete() and then saved through updateTourInternal, so the row and
    // its changed sync infos remain for syncing.
    fun deleteTour(tour: Tour) {
        TransactionManager.callInTransaction(tourDao.connectionSource) {
            val lastTour = this.getLastTour(tour.car)
            if (lastTour != null && tour.id == lastTour.id) {
                logger.debug("resetting {} mileage to: ({})", tour.car, tour.car.mileage)
                tour.car.mileage = tour.departureMileage
                carService.updateCar(tour.car)
            }
            tour.delete()
            updateTourInternal(tour, false)
            logger.info("{} marked deleted", tour)
        }
        Broadcast.TOUR_DELETED.send(context, tour.id)
    }

    // Creates a zero-length tour at the waypoint's timestamp and the selected car's mileage, with
    // departure and arrival dates equal. delayedStart is stored as inaccurateWaypoints. When the
    // previous tour ended at exactly the car's mileage, its arrival venue is copied into a new
    // departure Place. The tour is inserted before the waypoint so the waypoint references a
    // stored tour, and reverse geocoding is started for the new id.
    fun startTourWithWaypoint(wayPoint: WayPoint, delayedStart: Boolean): Tour {
        return TransactionManager.callInTransaction(tourDao.connectionSource) {
            val car = carService.selectedCar
            val previousTour = tourDao.findPreviousTour(car, wayPoint.timeStamp, car.mileage)
            val tour = Tour()
            tour.car = car
            tour.setDepartureDate(wayPoint.timeStamp)
            tour.departureMileage = car.mileage
            tour.setArrivalDate(wayPoint.timeStamp)
            tour.setChangedDate(Calendar.getInstance())
            tour.inaccurateWaypoints = delayedStart
            tour.category = categoryService.getDefaultCategory()
            previousTour?.let {
                if (car.unitAwareMileage == it.unitAwareArrivalMileage) {
                    it.arrivalPlace?.venue?.let { venue ->
                        val startPlace = Place()
                        startPlace.venue = venue
                        tour.departurePlace = startPlace
                    }
                }
            }
            tourDao.create(tour)
            logger.info("new $tour started")
            syncInfoService.createSyncInfo(tour)
            tour.addWayPoint(wayPoint)
            wayPoint.tour = tour
            wayPointDao.createIfNotExists(wayPoint)
            logger.debug("$wayPoint created")
            Broadcast.TOUR_STARTED.send(context, tour.id)
            ReverseGeoCodingIntentService.start(context, tour.id)
            tour
        }
    }

    // Uses the category-specific sync flag rather than updateTourInternal, so only the category
    // change is marked for sync.
    fun changeCategory(tour: Tour, category: Category) {
        TransactionManager.callInTransaction(tourDao.connectionSource) {
            tour.category = category
            tourDao.update(tour)
            logger.debug("tour category $tour updated")
            syncInfoService.setSyncInfosChangedCategory(tour)
        }
        Broadcast.TOUR_CHANGED.send(context, tour.id, false)
    }

    fun getToursMissingPlaces(): Collection<Tour> {
        return tourDao.getToursMissingPlaces()
    }

    // Imports timr drive logs for the selected car, one transaction per log. A log whose record id
    // is already known is skipped, so reimporting the same list creates no duplicates. If one log
    // throws, its transaction rolls back and the loop stops, while logs handled earlier stay
    // committed.
    fun syncToursFromTimr(timrDriveLogs: List<DriveLog>) {
        logger.info("Importing {} DriveLogs", timrDriveLogs.size)
        val selectedCar = carService.selectedCar
        for (timrDriveLog in timrDriveLogs) {
            TransactionManager.callInTransaction(tourDao.connectionSource) {
                if (tourDao.getTourByRecordId(timrDriveLog.recordId) != null) {
                    logger.debug("Tour with timrId '{}' found in TourSyncInfos", timrDriveLog.recordId)
                } else {
                    logger.debug("Tour with timrId '{}' not found in TourSyncInfos, creating new one", timrDriveLog.recordId)

                    val newTour = Tour()
                    newTour.car = selectedCar
                    // A missing purpose becomes an empty note, a null hasTrack counts as false and
                    // a null distance as 0. end, endTimeZone and lastModifiedTimeZone must be
                    // present, or !! throws.
                    newTour.notes = timrDriveLog.purpose ?: ""
                    newTour.category = categoryService.getOrCreateCategoryFromDriveLogCategory(timrDriveLog.category)
                    newTour.modified = timrDriveLog.changed
                    newTour.hasTrack = timrDriveLog.hasTrack == true
                    newTour.setUnitAwareDepartureMileage(timrDriveLog.startMileage)
                    newTour.setUnitAwareDistance(timrDriveLog.distance ?: 0L)
                    newTour.setDepartureDate(TimeHelper.buildCalendar(timrDriveLog.start, timrDriveLog.startTimeZone))
                    newTour.setArrivalDate(TimeHelper.buildCalendar(timrDriveLog.end!!, timrDriveLog.endTimeZone!!))
                    newTour.setChangedDate(TimeHelper.buildCalendar(timrDriveLog.lastModified, timrDriveLog.lastModifiedTimeZone!!))
                    newTour.departurePlace = timrDriveLog.startVenue?.let { placeService.createPlaceFromTimrVenue(it, selectedCar) }
                    newTour.arrivalPlace = timrDriveLog.endVenue?.let { placeService.createPlaceFromTimrVenue(it, selectedCar) }
                    newTour.complete()

                    tourDao.create(newTour)

                    // The sync info is written with the remote id and version and with uploaded
                    // set to lastModified. This ties the new local tour to the imported record.
                    val tourSyncInfo = TourSyncInfo(newTour)
                    tourSyncInfo.status = 1
                    tourSyncInfo.timrId = timrDriveLog.recordId
                    tourSyncInfo.version = timrDriveLog.version
                    tourSyncInfo.uploaded = timrDriveLog.lastModified

                    tourSyncInfoDao.create(tourSyncInfo)

                    logger.info("$newTour created from $timrDriveLog")
                    Broadcast.TOUR_CREATED.send(context, newTour.id)
                }
            }
        }
    }

    // Reloads the tour's fields from its database row into the same instance.
    fun refreshTour(tour: Tour) {
        tourDao.refresh(tour)
        logger.debug("{} refreshed", tour)
    }

    // Uses the same two cutoffs as getTourForCurrentSyncCount: now minus each wait interval.
    fun getTourForSync(): Tour? {
        val now = Date().time
        val initialDeadline = Date(now - preferences.waitIntervalInitialSync)
        val changedDeadline = Date(now - preferences.waitIntervalUpdateSync)
        return tourDao.getTourForSync(initialDeadline, changedDeadline)
    }

    // Finishes every tour the DAO reports as uncompleted, with recoveryTour forwarded to that
    // query. The returned count includes tours that completeTour discarded rather than kept.
    fun completeUncompletedTours(recoveryTour: Tour? = null): Int {
        return TransactionManager.callInTransaction(tourDao.connectionSource) {
            val uncompletedTours = tourDao.getUncompletedTours(recoveryTour)
            if (uncompletedTours.isNotEmpty()) {
                logger.warn("Completing {} previously uncompleted Tours", uncompletedTours.size)
                for (tour in uncompletedTours) {
                    completeTour(tour)
                }
            }
            uncompletedTours.size
        }
    }

    // Keeps a tour only when its distance exceeds 100: a distance of 100 is discarded and 101 is
    // kept. A kept tour that is the car's last one moves the car's mileage to the tour's arrival
    // mileage before completion. It is then broadcast as finished, queued for reverse geocoding,
    // and true is returned.
    fun completeTour(tour: Tour): Boolean {
        return if (tour.distance > 100) {
            TransactionManager.callInTransaction(tourDao.connectionSource) {
                val lastTour = this.getLastTour(tour.car)
                if (lastTour != null && tour.id == lastTour.id) {
                    tour.car.mileage = tour.arrivalMileage
                    carService.updateCar(tour.car)
                }
                tour.complete()
                updateTourInternal(tour, false)
                logger.info("$tour completed")
                Broadcast.TOUR_FINISHED.send(context, tour.id)
                ReverseGeoCodingIntentService.start(context, tour.id)
                true
            }
        } else {
            // A short tour is removed for good: its places, sync infos and waypoints are deleted,
            // then the row itself. This differs from deleteTour, which only flags the tour. A
            // discard with no waypoints is reported to Crashlytics, and otherwise the count goes
            // to analytics. Returns false.
            TransactionManager.callInTransaction(tourDao.connectionSource) {
                tour.departurePlace?.let { placeService.deletePlace(it) }
                tour.arrivalPlace?.let { placeService.deletePlace(it) }
                tour.syncInfos.forEach { syncInfoService.deleteSyncInfo(it) }
                val deletedWayPoints = wayPointDao.deleteByTour(tour)
                tourDao.delete(tour)
                logger.info("$tour discarded, with $deletedWayPoints waypoints")
                Broadcast.TOUR_DELETED.send(context, tour.id)
                when {
                    deletedWayPoints > 0 -> {
                        AnalyticsService.discardedTour(context, tour.distance, deletedWayPoints, tour.inaccurateWaypoints)
                    }
                    else -> {
                        firebaseCrashlytics.recordException(Exception("$tour without waypoints deleted"))
                    }
                }
                false
            }
        }
    }

    // Sums the gap of every category item from the DAO. A positive total is appended as one extra
    // item under an unsaved Private category with the unassigned colour and name. For example,
    // gaps 3, 0 and 5 add an item with 8.
    fun getCategoryItems(car: Car, startDate: Date, endDate: Date): List<CategoryItem> {
        var categoryItems = tourDao.getCategoryItems(car, startDate, endDate)
        val unassignedCategoryGap = categoryItems.map { it.gap }.fold(0) { acc, i -> acc + i }
        if (unassignedCategoryGap > 0) {
            val type = Category()
            type.color = ContextCompat.getColor(context, R.color.home_unassignedBackground)
            type.name = context.getString(R.string.unassignedCategory)
            type.type = CategoryType.Private
            categoryItems = categoryItems.plus(CategoryItem(type, unassignedCategoryGap, 0))
        }
        return categoryItems
    }

    // Walks through tours with unsynced tracks. Each tour's id is recorded before fetching, so the
    // DAO does not return it again in this call, even if it had no sync info or no waypoints.
    // Returns true once no tour is left, and false on the first JSON or connection error, which
    // ends the whole walk.
    suspend fun loadTracksForTours(): Boolean {
        try {
            val timrApi = timrApiProvider.getTimrOfflineApi()
            val skippedTourIds = ArrayList<Int>()

            while (true) {
                val tour = tourDao.getTourWithUnsyncedTrack(skippedTourIds)
                if (tour == null) {
                    return true
                } else {
                    skippedTourIds.add(tour.id)
                    val tourSyncInfo = tour.activeSyncInfo
                    if (tourSyncInfo != null) {
                        logger.info("initiating fetching WayPoints for {}", tour)
                        // The active sync info must carry a timr id, or !! throws.
                        val record = timrApi.getDriveLog(GetRecordRequest(tourSyncInfo.timrId!!))
                        if (record.waypointsJson.isNullOrEmpty()) continue
                        wayPointDao.callBatchTasks {
                            // waypointsJson is expected to be an array of [latitude, longitude]
                            // pairs. Every created waypoint is stamped with the current time, and
                            // all are inserted in one batch with the tour update.
                            val waypointLocationsJsonArray = JsonParser.parseString(record.waypointsJson).asJsonArray
                            for (location in waypointLocationsJsonArray) {
                                val coordinates = location as JsonArray
                                val latitude = coordinates[0]
                                val longitude = coordinates[1]
                                val wayPoint = WayPoint()
                                wayPoint.latitude = latitude.asDouble
                                wayPoint.longitude = longitude.asDouble
                                wayPoint.tour = tour
                                wayPoint.timeStamp = Calendar.getInstance()
                                wayPointDao.create(wayPoint)
                            }
                            tourDao.update(tour)
                        }
                        logger.info("WayPoints got fetched to {}", tour)
                    } else {
                        logger.info("No activeSyncInfo found for {}", tour)
                    }
                }
            }
        } catch (e: JsonSyntaxException) {
            logger.error(e.message, e)
            return false
        } catch (e: JsonException) {
            logger.error(e.message, e)
            return false
        } catch (e: ConnectionException) {
            logger.info(e.message, e)
            return false
        }
    }

    @AndroidEntryPoint
    class ConnectPlacesDialogFragment : Hilt_TourService_ConnectPlacesDialogFragment() {
        @Inject
        lateinit var tourService: TourService

        @Inject
        lateinit var placeService: PlaceService

        @Inject
        lateinit var venueService: VenueService
        private lateinit var place: Place
        private lateinit var tour: Tour
        private lateinit var venue: Venue

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            val tour = tourService.getTourById(requireArguments().getInt("tourId"))
            val place = placeService.getPlaceById(requireArguments().getInt("placeId"))
            val venue = venueService.getVenueById(requireArguments().getInt("venueId"))
            if (tour == null || place == null || venue == null) {
                dismiss()
            } else {
                this.tour = tour
                this.place = place
                this.venue = venue
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.connectPlacesTitle)
                .setMessage(R.string.connectPlacesText)
                .setNegativeButton(R.string.connectPlacesNo, null)
                .setPositiveButton(R.string.connectPlacesYes) { _, _ ->
                    place.touched = false
                    placeService.setVenue(place, venue)
                    tourService.updateTour(tour)
                }
                .create()
        }

        companion object {
            /**
             * Only the three ids go into the argument Bundle, which the framework restores when
             * the fragment is recreated.
             */
            fun newInstance(tour: Tour, place: Place, venue: Venue): ConnectPlacesDialogFragment {
                val fragment = ConnectPlacesDialogFragment()
                val args = Bundle()
                args.putInt("tourId", tour.id)
                args.putInt("placeId", place.id)
                args.putInt("venueId", venue.id)
                fragment.arguments = args
                return fragment
            }
        }
    }
}
