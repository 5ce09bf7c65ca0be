/*
 * Records car journeys as tours from location broadcasts, while tracking and recording states are
 * handled separately. Location and activity-recognition broadcasts are passed to a one-thread
 * scheduled executor, which filters each location and either starts a tour, adds a waypoint,
 * splits the tour or completes it. A single pending split task completes the current tour once no
 * accepted location has come in for two minutes, unless no location arrived at all, which is
 * treated as tunnel mode. enableRecording, disableRecording and the Bluetooth connect and
 * disconnect callbacks move preferences.trackingState between Halted, Waiting and Running, and
 * each change is broadcast, shown in the notification and logged to analytics.
 */
package com.fenverex.tour.location

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.text.format.DateUtils
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.tour.R
import com.fenverex.tour.analytic.AnalyticsService
import com.fenverex.tour.bluetooth.BluetoothService
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.Broadcast
import com.fenverex.tour.data.PermissionStatus
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.TrackingState.Halted
import com.fenverex.tour.data.TrackingState.Running
import com.fenverex.tour.data.TrackingState.Terminated
import com.fenverex.tour.data.TrackingState.Waiting
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.model.WayPoint
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.extensions.FormattingKt.formatISO
import com.fenverex.tour.extensions.android.IntentKt.essentialString
import com.fenverex.tour.extensions.android.LocationFormatKt.format
import com.fenverex.tour.extensions.android.LocationFormatKt.getCheckedAccuracy
import com.fenverex.tour.extensions.android.LocationFormatKt.getCheckedSpeed
import com.fenverex.tour.location.RecordingForegroundService.Companion as RecordingForegroundService
import com.fenverex.tour.notification.NotificationController
import com.fenverex.tour.util.LocationHelper
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.slf4j.LoggerFactory

class TrackingService(
    private val context: Context,
    private val tourService: TourService,
    private val carService: CarService,
    private val accountService: AccountService,
    private val preferences: Preferences,
    private val notificationController: NotificationController,
    private val bluetoothService: BluetoothService,
    private val localBroadcastManager: LocalBroadcastManager,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {
    /**
     * TUNNEL_MODE_SWITCH_OFF_TIMER is 2 * 60000 = 120000 ms; it is both the gap after which a new
     * location counts as leaving a tunnel and the look-back for tour recovery.
     */
    companion object {
        private val logger = LoggerFactory.getLogger(TrackingService::class.java)

        // split tours after x minutes of no tracking
        private val TUNNEL_MODE_SWITCH_OFF_TIMER = 2 * DateUtils.MINUTE_IN_MILLIS
    }

    /**
     * The pool has one thread, so receiver work, startTracking, stopTracking and split tasks run
     * one at a time, in the order they were submitted.
     */
    private val executorService: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    /**
     * The IN_VEHICLE confidence from the latest accepted activity result, or 0 when that activity
     * was absent; startTour only reports it to logs and analytics.
     */
    private var drivingModeConfidence = 0
    /**
     * The time at which IN_VEHICLE confidence first rose above 75; startTour uses it to decide
     * whether a tour started automatically.
     */
    private var drivingModeSince: Date? = null

    /**
     * The timestamp of the last activity result that was handled, used to drop repeated STILL
     * results.
     */
    private var lastActivityRecognitionTime: Long? = null
    /**
     * Set for every location that passes the accuracy, time and ordering filters, even one then
     * dropped for low speed; TourSplitTask compares its time with the time the timer was scheduled
     * for.
     */
    private var lastLocation: Location? = null

    /**
     * The split task that is pending, if any; each call that reschedules or completes a tour
     * cancels it first.
     */
    private var splitTask: ScheduledFuture<*>? = null

    /**
     * Runs two minutes after scheduleAutoCompleteTimer, on the executor thread. locationDate is
     * the time of the location that scheduled it. If lastLocation still has exactly that time, no
     * location has arrived since, so the tour is kept (tunnel mode). If a later location was
     * stored but did not reschedule the timer, for example because it was below 3 m/s, the current
     * tour is completed. Example: the timer is scheduled with 1000; a slow fix at 61000 sets
     * lastLocation.time to 61000, so when the timer fires the tour is completed.
     */
    private inner class TourSplitTask(private val locationDate: Long) : Runnable {
        override fun run() {

            // after splittingTimout, the Timer is again set by the new incoming location.
            //
            // but maybe the phone has been moved into a tunnel. in this case, no new location arrives,
            // and a possibly running tour would be marked as finished, although the user is just on a longer break.
            if (lastLocation != null && locationDate == lastLocation!!.time) {

                logger.info("Auto complete STOPPED, because no GPS Signal --> TUNNEL MODE")
            } else {

                // Reached when lastLocation is null or newer than locationDate; a newer location
                // without a speed value is still counted as movement and reported here.
                if (lastLocation != null && !lastLocation!!.hasSpeed()) {
                    // If tunnel Mode is prevented, because there is no speed, an analytics event needs to be sent.
                    AnalyticsService.tunnelModePreventedWithoutSpeed(context)
                }

                // The tour is looked up again now, because it may already have been completed or
                // replaced since the timer was scheduled.
                val currentTour = tourService.getCurrentTour(carService.selectedCar)
                if (currentTour != null) {

                    logger.info("Auto completed. Creating new tour.")
                    completeTour(currentTour)
                } else {
                    logger.error("Auto complete, no current tour.")
                    // No tour means the timer outlived its tour; this is recorded as a non-fatal
                    // exception and nothing else changes.
                    firebaseCrashlytics.recordException(IllegalStateException("currentTour null"))
                }
            }
            // remove after execution
            splitTask?.cancel(false)
            // Clears the field so later code sees no pending split.
            splitTask = null
        }
    }

    /**
     * Adds the waypoint through tourService and compares the formatted distance before and after;
     * the ongoing notification is refreshed only when the shown text changed, so small moves that
     * keep the same rounded distance cause no refresh.
     */
    private fun addWayPointToTour(tour: Tour, point: WayPoint, lastWayPoint: WayPoint?) {

        // TODO do we need this function?
        // check if formattedDistance will change
        val formattedDistance = tour.getFormattedDistance()
        tourService.addWayPointToTour(tour, point, lastWayPoint)
        if (tour.getFormattedDistance() != formattedDistance) {
            notificationController.updateOngoingNotification()
        }
    }

    /**
     * Cancels the split timer before completing, so a pending task cannot fire again for a tour
     * that is already completed. tourService.completeTour reports whether a tour was kept: true
     * shows the completed notification and logs an automatic tour, false only dismisses the tour
     * notification. The ongoing notification is refreshed in both cases.
     */
    private fun completeTour(tour: Tour) {
        splitTask?.cancel(false)
        splitTask = null
        val result = tourService.completeTour(tour)
        if (result) {
            notificationController.showTourCompletedNotification(tour)
            AnalyticsService.createTour(context, tour, true, false)
        } else {
            notificationController.dismissTourNotification()
        }
        notificationController.updateOngoingNotification()
    }

    /**
     * STILL with confidence 100 and the same timestamp as the previous result is ignored, and
     * lastActivityRecognitionTime is not updated. Any other result updates the IN_VEHICLE
     * confidence with hysteresis. Above 75, drivingModeSince is set once and keeps its earliest
     * time. Below 50, it is cleared. From 50 to 75 it is left alone. Example: 80 at t1 sets t1, 60
     * later keeps t1, and 40 clears it.
     */
    private fun handleActivityResult(result: ActivityRecognitionResult) {
        if (result.mostProbableActivity.type == DetectedActivity.STILL &&
            result.mostProbableActivity.confidence == 100
        ) {
            val resultTimeMillis = result.time
            if (lastActivityRecognitionTime != null && resultTimeMillis == lastActivityRecognitionTime) {
                logger.debug("ActivityRecognitionResult STILL ignored because happens occasionally when starting driving")
                return
            }
        }
        lastActivityRecognitionTime = result.time
        // IN_VEHICLE is searched among all probable activities, not only the most probable one; a
        // missing entry counts as confidence 0.
        val drivingActivity = result.probableActivities.firstOrNull { it.type == DetectedActivity.IN_VEHICLE }
        val confidence = drivingActivity?.confidence ?: 0
        drivingModeConfidence = confidence
        if (confidence > 75) {
            if (drivingModeSince == null) {
                drivingModeSince = Date(result.time)
            }
        } else if (confidence < 50) {
            drivingModeSince = null
        }
    }

    /**
     * onReceive only hands the Location extra to the executor, so filtering and tour updates run
     * on the single worker thread. The intent must carry a "location" extra, because of the
     * non-null assertion.
     */
    private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logger.debug("{} received", essentialString(intent))
            if (intent.action == "LOCATION_CHANGED") {
                executorService.execute {
                    val location = intent.getParcelableExtra<Location>("location")!!
                    updateLocation(location)
                }
            }
        }
    }

    /**
     * Does the same as locationReceiver, for ActivityRecognitionResult extras under "result". It
     * is registered by enableRecording and unregistered by disableRecording.
     */
    private val activityRecognitionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logger.debug("{} received", essentialString(intent))
            if (intent.action == "ACTIVITY_RECOGNITION") {
                executorService.execute {
                    val result = intent.getParcelableExtra<ActivityRecognitionResult>("result")!!
                    handleActivityResult(result)
                }
            }
        }
    }

    /**
     * Checks if BT devices for car auto detection are configured
     */
    private fun isCarDetectionEnabled(): Boolean {
        // True when the selected car has a Bluetooth device assigned; enableRecording checks
        // Bluetooth permission and state only in that case.
        return carService.selectedCar.hasBluetoothDeviceAssigned()
    }

    /**
     * To be used in [enableRecording]
     */
    private fun recoverLastTour(): Tour? {
        // The cutoff is now minus 120000 ms, and it is passed to tourService.getTourForRecovery.
        val beforeTime = Calendar.getInstance()
        beforeTime.add(Calendar.MILLISECOND, (TUNNEL_MODE_SWITCH_OFF_TIMER * -1).toInt())
        val tour = tourService.getTourForRecovery(beforeTime.time)
        if (tour != null) {
            val lastWayPoint = tour.lastWayPoint
            if (lastWayPoint != null) {
                logger.info("{} recovered", tour)
                // Restores lastLocation from the last waypoint and schedules the timer with that
                // waypoint's time, so the two match. If no new location arrives, TourSplitTask
                // treats this as tunnel mode and keeps the recovered tour. If a newer location
                // arrives and does not reschedule the timer, the tour is split.
                lastLocation = lastWayPoint.toLocation()
                scheduleAutoCompleteTimer(lastWayPoint.timeStamp.getTimeInMillis())
            }
        }
        // The tour is returned even when it has no waypoint; in that case no timer is scheduled.
        return tour
    }

    /**
     * Cancels any pending split task and schedules a new one for two minutes from now. Only one
     * task is held in splitTask at a time, and each accepted location pushes the split back.
     */
    private fun scheduleAutoCompleteTimer(locationDate: Long) {
        // This is the delay actually used; the value derived from TUNNEL_MODE_SWITCH_OFF_TIMER
        // below is only logged.
        val splitTimerTimeout = 2 * DateUtils.MINUTE_IN_MILLIS

        // logging
        val d = Date()
        d.time = d.time + TUNNEL_MODE_SWITCH_OFF_TIMER

        splitTask?.cancel(false)
        splitTask = executorService.schedule(TourSplitTask(locationDate), splitTimerTimeout, TimeUnit.MILLISECONDS)

        logger.debug("AutoComplete Timer scheduled for {}", formatISO(d))
    }

    /**
     * If permissionStatus is Denied, recording is disabled and a notification is shown, and no
     * tour is started. Otherwise a tour is created from the first waypoint.
     */
    private fun startTour(point: WayPoint) {
        // check permission
        val premiumFeatures = accountService.permissionStatus
        if (premiumFeatures is PermissionStatus.Denied) {
            disableRecording(false)
            notificationController.showPremiumFeaturesDisabledNotification(premiumFeatures, true)
        } else {
            var carDetection = false
            var deltaTime = 0L
            if (drivingModeSince != null) {
                // deltaTime is how long IN_VEHICLE had been detected before this waypoint. It
                // stays 0 when driving mode was never entered or has been cleared.
                deltaTime = point.timeStamp.getTimeInMillis() - drivingModeSince!!.time
            }
            // if user was driving for at least 60 seconds before the tour was started, we assume he started it automatically
            val automatic = deltaTime > DateUtils.MINUTE_IN_MILLIS
            carDetection = carService.selectedCar.hasBluetoothDeviceAssigned()
            logger.info("Starting with IN_VEHICLE confidence={} and time delta= {} and carDetection active= {}", drivingModeConfidence, deltaTime, carDetection)
            AnalyticsService.startTour(context, automatic, drivingModeConfidence, deltaTime, carDetection)
            val tour = tourService.startTourWithWaypoint(point, automatic)
            notificationController.showTourFirstWayPointNotification(tour)
            notificationController.updateOngoingNotification()
        }
    }

    /**
     * Acts only in the Waiting state, and only if the device maps to the currently selected car.
     * It then switches to Running and starts recording in the foreground service. Other devices
     * and other states are only logged.
     */
    fun connectedWithDevice(connectedDevice: BluetoothDevice) {
        // make sure that we are in the waiting state
        if (preferences.trackingState != Waiting) {
            logger.info(
                "ignoring connected bluetooth device because not in 'Waiting' state. connected device address: '{}'",
                connectedDevice.address
            )
            return
        }

        // lookup if this is the configured car
        val car = carService.findCarForBluetoothDevice(connectedDevice.address)
        if (car != null && car.id == carService.selectedCar.id) {
            logger.info("registered bluetooth connection with selected device")
            preferences.trackingState = Running
            Broadcast.RECORDING_STATE_CHANGED.send(context, true, false)
            notificationController.updateOngoingNotification()
            RecordingForegroundService.startRecording(context)
            AnalyticsService.connectedWithBluetoothDevice(context)
        } else {
            logger.info("no car configured for connected bluetooth device: '{}'", connectedDevice.address)
        }
    }

    /**
     * Stops recording from any state: activity updates are unregistered, the state becomes Halted
     * and the foreground service is stopped. The location receiver is unregistered only in
     * stopTracking.
     */
    fun disableRecording(userInitiated: Boolean) {
        logger.info("disable recording -> current trackingState: {}", preferences.trackingState)

        localBroadcastManager.unregisterReceiver(activityRecognitionReceiver)

        preferences.trackingState = Halted
        Broadcast.RECORDING_STATE_CHANGED.send(context, false, false)

        notificationController.updateOngoingNotification()
        RecordingForegroundService.stopServiceAndRecording(context)
        AnalyticsService.stopRecording(context, userInitiated, carService.selectedCar.hasBluetoothDeviceAssigned())

        logger.info("recording disabled -> trackingState: {}", preferences.trackingState)
    }

    /**
     * Does the reverse of connectedWithDevice. It acts only in Running and only for the selected
     * car's device, then returns to Waiting so that car detection keeps running while recording
     * stops.
     */
    fun disconnectedWithDevice(disconnectedDevice: BluetoothDevice) {
        // make sure that we are in the running state
        if (preferences.trackingState != Running) {
            logger.info(
                "ignored bluetooth disconnect because not in 'Running' state. disconnected device: '{}'",
                disconnectedDevice.address
            )
            return
        }

        // lookup if this is the configured car
        val car = carService.findCarForBluetoothDevice(disconnectedDevice.address)
        if (car != null && car.id == carService.selectedCar.id) {
            preferences.trackingState = Waiting
            Broadcast.RECORDING_STATE_CHANGED.send(context, false, true)
            notificationController.updateOngoingNotification()
            RecordingForegroundService.stopRecording(context)
            AnalyticsService.disconnectedWithBluetoothDevice(context)
        } else {
            logger.info("no car configured for disconnected bluetooth device '{}'", disconnectedDevice.address)
        }
    }

    /**
     * Runs the checks in this order: premium status, location permission, then Bluetooth
     * permission and Bluetooth enabled, but only when car detection is configured. The first check
     * that fails sets Halted, broadcasts, shows the matching notification and returns false. After
     * all checks pass, a Terminated state triggers tour recovery, activity updates are registered,
     * and the state becomes Running or Waiting. The method then returns true.
     */
    fun enableRecording(manual: Boolean, permissionChanged: Boolean): Boolean {
        logger.info("enableRecording -> current trackingState: {}", preferences.trackingState)

        // make sure the user has the required premium features
        var premiumFeatures = accountService.permissionStatus
        if (premiumFeatures is PermissionStatus.Denied) {
            logger.warn("premium features not allowed")
            preferences.trackingState = Halted
            Broadcast.RECORDING_STATE_CHANGED.send(context, false, false)
            notificationController.showPremiumFeaturesDisabledNotification(premiumFeatures)
            return false
        }

        // make sure that location permission is provided
        if (!LocationHelper.checkLocationPermission(context)) {
            logger.warn("location permission missing")
            preferences.trackingState = Halted
            Broadcast.RECORDING_STATE_CHANGED.send(context, false, false)
            notificationController.showLocationPermissionsNotification()
            return false
        }

        // make sure that bluetooth permission is provided (if needed)
        if (isCarDetectionEnabled()) {
            // bluetooth permission
            if (!BluetoothService.checkBluetoothPermission(context)) {
                logger.warn("bluetooth permission missing")
                preferences.trackingState = Halted
                Broadcast.RECORDING_STATE_CHANGED.send(context, false, false)
                notificationController.showBluetoothPermissionsNotification()
                return false
            }

            // bluetooth enabled
            if (!bluetoothService.isBluetoothEnabled()) {
                logger.warn("bluetooth disabled")
                preferences.trackingState = Halted
                Broadcast.RECORDING_STATE_CHANGED.send(context, false, false)
                notificationController.showBluetoothNotEnabledNotification(context.getString(R.string.bluetooth_not_enabled_message))
                return false
            }
        }

        // Terminated means recording stopped without a normal disable. The last tour may be
        // resumed, and every other uncompleted tour is completed.
        if (preferences.trackingState == Terminated) {

            // recover tour if it was running
            var tour: Tour? = null
            if (LocationHelper.checkLocationPermission(context)) {
                tour = recoverLastTour()
            }

            // complete uncompleted tours
            val completedToursCount = tourService.completeUncompletedTours(tour)
            logger.info("recording recovered")
            AnalyticsService
                .recoverRecording(context, tour != null, tour?.getWayPoints()?.size ?: 0, completedToursCount)
        }

        // start receiving activity recognition updates
        localBroadcastManager.registerReceiver(
            activityRecognitionReceiver,
            IntentFilter().apply {
                addAction("ACTIVITY_RECOGNITION")
            }
        )

        // A car with a Bluetooth device goes straight to Running when it is already connected, and
        // otherwise to Waiting until connectedWithDevice. A car without a device always goes to
        // Running.
        val bluetoothDeviceWrapper = carService.selectedCar.bluetoothDeviceWrapper
        if (bluetoothDeviceWrapper != null) {

            logger.info("enable recording while car detection IS active")

            // is the user already connected with a bluetooth device? And can we skip the waiting state?
            if (bluetoothService.checkBluetoothConnection(bluetoothDeviceWrapper)) {
                logger.info("skipped waiting state due to valid bluetooth connection")
                logger.debug("connected bluetooth device: '{}'", bluetoothDeviceWrapper.address)
                preferences.trackingState = Running
                Broadcast.RECORDING_STATE_CHANGED.send(context, true, true)
                notificationController.updateOngoingNotification()
                RecordingForegroundService.startServiceAndRecording(context)
                AnalyticsService.startRecording(context, manual, false, permissionChanged, true)

                logger.info(
                    "enabled recording while car detection IS active (skip waiting state) -> trackingState: {}",
                    preferences.trackingState
                )
            } else {
                // In Waiting, the foreground service runs car detection only; recording starts
                // later, from connectedWithDevice.
                preferences.trackingState = Waiting
                Broadcast.RECORDING_STATE_CHANGED.send(context, false, true)
                notificationController.updateOngoingNotification()
                RecordingForegroundService.startCarDetection(context)
                AnalyticsService.startRecording(context, manual, false, permissionChanged, true)

                logger.info(
                    "enabled recording while car detection IS active -> trackingState: {}",
                    preferences.trackingState
                )
            }
        } else {
            logger.info("enable recording while car detection is NOT active")
            preferences.trackingState = Running
            Broadcast.RECORDING_STATE_CHANGED.send(context, true, false)
            notificationController.updateOngoingNotification()
            RecordingForegroundService.startServiceAndRecording(context)
            AnalyticsService.startRecording(context, manual, false, permissionChanged, false)

            logger.info(
                "enabled recording while car detection is NOT active -> trackingState: {}",
                preferences.trackingState
            )
        }

        return true
    }

    /**
     * Registration is queued on the executor so that it stays ordered with the unregistration in
     * stopTracking.
     */
    fun startTracking() {
        executorService.execute {
            // receive location updates
            localBroadcastManager.registerReceiver(
                locationReceiver,
                IntentFilter().apply {
                    addAction("LOCATION_CHANGED")
                }
            )
        }
    }

    /**
     * Cancels the split timer, stops location updates, resets the driving-mode state and completes
     * the current tour, all as one queued task on the executor thread.
     */
    fun stopTracking() {
        executorService.execute {
            splitTask?.cancel(false)
            splitTask = null

            // stop receiving location updates
            localBroadcastManager.unregisterReceiver(locationReceiver)

            drivingModeSince = null
            drivingModeConfidence = 0

            // complete current tour
            val tour = tourService.getCurrentTour(carService.selectedCar)
            // Completing here means a tour never stays open across a stop of tracking.
            if (tour != null) {

                completeTour(tour)
            }
        }
    }

    /**
     * Drops a location if its accuracy is missing or above 50, or if its time is more than one day
     * ahead. With no current tour, it starts one at 3 m/s or faster. With a tour, it drops
     * locations older than the last waypoint, and if more than 120000 ms have passed since that
     * waypoint, it handles leaving a tunnel. Otherwise it adds a waypoint at 3 m/s or faster. A
     * location that is added or that starts a tour reschedules the split timer.
     */
    private fun updateLocation(location: Location) {
        logger.debug("updateLocation {}", location)

        // Location.accuracy is in metres, so only fixes with a stated accuracy of 50 m or better
        // go on.
        if (!location.hasAccuracy() || location.accuracy > 50.0f) {
            logger.debug("{} discarded because of accuracy: {}", format(location), getCheckedAccuracy(location))
            return
        }

        // get now
        val now = Date().time

        // get location's time
        val locationTime = location.time

        // make sure location is not far in the future
        if (locationTime > now + DateUtils.DAY_IN_MILLIS) {
            // The limit is now plus DAY_IN_MILLIS (86400000 ms); later times are dropped before
            // they can reach lastLocation.
            logger.warn("location discarded because it's ahead of time, locationTime: {}, now: {}", locationTime, now)
            logger.debug("location: {} discarded because it's ahead of time", format(location))
            AnalyticsService.locationAheadOfTime(context, locationTime, now)
            return
        }

        // check if location time comes too late
        if (locationTime < now - 15 * DateUtils.MINUTE_IN_MILLIS) {
            // Locations more than 15 minutes old are only logged and reported; they are still
            // processed.
            logger.warn("location very old: {}", locationTime)
            logger.debug("{} very old", format(location))
            AnalyticsService.oldLocation(context, locationTime, now)
        }

        // A null current tour means the waiting case: a tour is started only from a fast enough
        // location.
        val tour = tourService.getCurrentTour(carService.selectedCar)
        if (tour == null) { // waiting

            // Stored before the speed check, so slow waiting locations are also visible to a
            // pending split task.
            lastLocation = location

            // Location.speed is in metres per second; 3.0f is about 10.8 km/h, and a location
            // without speed never starts a tour.
            if (!location.hasSpeed() || location.speed < 3.0f) {
                logger.debug(
                    "WAITING: {} discarded because of speed: {} --- last location date set",
                    format(location), getCheckedSpeed(location)
                )
                return
            }

            logger.debug("WAITING: {} ACCEPTED --- last location date set", format(location))
            // The timer is scheduled after the tour starts, so the new tour is split if no further
            // location is accepted within two minutes.
            startTour(WayPoint.fromLocation(location))
            scheduleAutoCompleteTimer(locationTime)
        } else { // recording
            val lastWayPoint = tourService.getLastWayPoint(tour)

            // make sure that location time is more recent than last's waypoint
            if (lastWayPoint != null && locationTime < lastWayPoint.timeStamp.getTimeInMillis()) {
                // A location with the same time as the last waypoint passes; only strictly older
                // ones are dropped.
                logger.info("location discarded because older than last waypoint, locationTime: {}", locationTime)
                logger.debug("{} discarded because older than last waypoint", format(location))
                AnalyticsService
                    .newLocationOlderThanPrevious(context, locationTime, lastWayPoint.timeStamp.getTimeInMillis())
                return
            }

            // Set only after the ordering check, so a stale location cannot make the split task
            // complete the tour.
            lastLocation = location

            // tunnel mode aware
            if (lastWayPoint != null && locationTime > lastWayPoint.timeStamp.getTimeInMillis() + TUNNEL_MODE_SWITCH_OFF_TIMER) {
                // tunnel mode left

                // hosts must give a value for location.hasSpeed()
                if (!location.hasSpeed()) {
                    // Leaving a tunnel without a speed value changes nothing; the timer is not
                    // rescheduled.
                    logger.debug(
                        "TUNNEL MODE: {} discarded because of no speed: {} --- LEFT TUNNEL --- last location date set",
                        format(location), Float.NaN
                    )
                } else if (location.speed < 3.0f) {
                    // Speed above 0 but below 3 m/s completes the tour. A speed of exactly 0 only
                    // sends analytics and leaves the tour open. Neither case reschedules the
                    // timer.
                    logger.info("TUNNEL MODE: location discarded because of speed. --- LEFT TUNNEL --- last location date set")
                    logger.debug(
                        "TUNNEL MODE: {} discarded because of speed: {} --- LEFT TUNNEL --- last location date set",
                        format(location), location.speed
                    )
                    if (location.speed > 0.0) {
                        // speed arrived, assume we just went out of the garage

                        // finish tunnel mode
                        completeTour(tour)
                        AnalyticsService.leftTunnel(context, locationTime - lastWayPoint.timeStamp.getTimeInMillis(), true)
                    } else {
                        // location has a speed value of zero
                        AnalyticsService
                            .leftTunnelWithZeroSpeed(context, locationTime - lastWayPoint.timeStamp.getTimeInMillis())
                    }
                } else {
                    logger.info("TUNNEL MODE -> Recording: location ACCEPTED --- LEFT TUNNEL --- last location date set")
                    logger.debug(
                        "TUNNEL MODE -> Recording: {} ACCEPTED --- LEFT TUNNEL --- last location date set",
                        format(location)
                    )
                    // At 3 m/s or faster, the average speed across the gap decides the outcome:
                    // below 3 m/s, the old tour is completed and a new tour starts at this point;
                    // otherwise the point continues the tour.
                    val point = WayPoint.fromLocation(location)

                    // seems to be a long time has passed in the tunnel. validate this new moving point
                    val timeDelta = (point.timeStamp.getTimeInMillis() - lastWayPoint.timeStamp.getTimeInMillis()).toFloat() / 1000
                    // timeDelta is in seconds. Example: a gap of 600 s and 900 m gives 1.5 m/s, so
                    // the tour is split; 3000 m over 600 s gives 5 m/s, so the point is added. The
                    // timeDelta > 0 guard keeps division by zero out of the check.
                    if (timeDelta > 0.0f && WayPoint.distanceBetween(lastWayPoint, point) / timeDelta < 3.0f) {
                        // stop old route and start new one
                        completeTour(tour)
                        AnalyticsService.leftTunnel(context, locationTime - lastWayPoint.timeStamp.getTimeInMillis(), true)
                        startTour(point)
                    } else {
                        // The tour continues with this point, linked to the waypoint before the
                        // gap.
                        addWayPointToTour(tour, point, lastWayPoint)
                        AnalyticsService.leftTunnel(context, locationTime - lastWayPoint.timeStamp.getTimeInMillis(), false)
                    }

                    // reschedule splitTimer after creating a second waypoint, to make sure next tour will be split after 2 minutes idle
                    scheduleAutoCompleteTimer(locationTime)
                }
            } else { // recording

                // hosts must give a value for location.hasSpeed()
                if (!location.hasSpeed() || location.speed < 3.0f) {
                    // Slow or speedless locations are not added and do not reschedule the timer;
                    // because lastLocation has changed, the pending TourSplitTask completes the
                    // tour when it fires.
                    logger.debug(
                        "RECORDING: {} discarded because of speed: {} --- last location date set",
                        format(location), getCheckedSpeed(location)
                    )
                } else {
                    logger.debug("RECORDING: {} ACCEPTED --- last location date set", format(location))
                    // Each added waypoint pushes the split timer back two minutes from now.
                    addWayPointToTour(tour, WayPoint.fromLocation(location), lastWayPoint)
                    scheduleAutoCompleteTimer(locationTime)
                }
            }
        }
    }
}
