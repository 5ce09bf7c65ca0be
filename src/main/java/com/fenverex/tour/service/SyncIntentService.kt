/*
 * Uploads local tours to the timr server one at a time and schedules the next run through
 * AlarmManager. onHandleIntent requires a valid connection and then calls sync. sync repeatedly
 * takes the next tour from TourService, builds a DriveLog, sends a create, delete or update call,
 * records the outcome through SyncInfoService and broadcasts progress. Failures draw on one retry
 * budget shared by the whole run. When the loop ends, scheduleNext sets a one-shot alarm that
 * restarts this service, at least an hour ahead if the run ended offline.
 */
package com.fenverex.tour.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.fenverex.tour.R
import com.fenverex.tour.api.timr.TimrService
import com.fenverex.tour.api.timr.json.JsonExceptionAdapter
import com.fenverex.tour.api.timr.json.model.DriveLog
import com.fenverex.tour.api.timr.json.model.JsonException
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.AccountStatus
import com.fenverex.tour.data.Broadcast
import com.fenverex.tour.data.ConnectionState
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.model.Car
import com.fenverex.tour.data.model.TourSyncInfo
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.SyncInfoService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.notification.NotificationController
import com.fenverex.tour.util.NetworkUtils
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Response

@AndroidEntryPoint
class SyncIntentService : Hilt_SyncIntentService("SyncIntentService") {

    /**
     * Gives the companion code the singleton AccountService and TourService from the application
     * context, because scheduleNext runs without an injected instance.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SyncIntentServiceInterface {
        val accountService: AccountService
        val tourService: TourService
    }

    private val logger = LoggerFactory.getLogger(SyncIntentService::class.java)

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var timrService: TimrService

    @Inject
    lateinit var tourService: TourService

    @Inject
    lateinit var tourOptimizationService: TourOptimizationService

    @Inject
    lateinit var carService: CarService

    @Inject
    lateinit var notificationController: NotificationController

    @Inject
    lateinit var syncInfoService: SyncInfoService

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var preferences: Preferences

    override fun onHandleIntent(intent: Intent?) {
        // Any status other than a valid connection, including an insufficient plan, skips both
        // syncing and rescheduling.
        if (!getConnectionValid(accountService)) {
            logger.debug("tried syncing - timr not connected!")
            return
        }

        sync()
    }

    /**
     * Marks the car as failed, broadcasts a sync error and shows a notification. The tour's sync
     * info is not updated here.
     */
    private fun handleCarException(car: Car, message: String) {
        carService.setCarError(car, message)
        Broadcast.TIMR_SYNC_UPDATE.error(this)
        notificationController.showTimrCarErrorNotification(message)
    }

    /**
     * Stores the plan-insufficient state and notifies only when the current status is
     * Connected.Insufficient, whose details the notification receives. It then asks the account
     * service to refresh the connection state.
     */
    private fun handleForbidden() {
        preferences.connectionState = ConnectionState.PlanInsufficient
        when (val status = accountService.accountStatus) {
            is AccountStatus.Connected.Insufficient ->
                notificationController.showTimrPlanInsufficientErrorNotification(status)
        }
        accountService.refreshTimrConnectionState()
    }

    private fun handleUnauthorized() {
        preferences.connectionState = ConnectionState.AuthError
        notificationController.showTimrAuthenticationErrorNotification()
    }

    private fun sync() {
        logger.info("starting syncing as '{}'", preferences.userInfo)

        val serverApi = timrService.serverApi

        // Shared by all tours in the run rather than counted per tour. Five failures of any kind
        // end the loop, and a run ending at zero is treated as offline when rescheduling.
        var retries = 5
        // Checked only once. Losing the network mid-run shows up as IOExceptions, which use up
        // retries instead.
        val hasNetwork = NetworkUtils.isNetworkAvailable(this)
        var totalCount = 0L
        // One-based position sent with progress broadcasts. It advances only when a tour's outcome
        // has been recorded.
        var index = 1

        // The next tour is fetched again after every attempt, so whatever TourService returns next
        // is tried, possibly the same tour again after a failure.
        var tour = tourService.getTourForSync()
        while (tour != null && hasNetwork && retries > 0) {
            if (!getConnectionValid(accountService)) {
                Broadcast.TIMR_SYNC_UPDATE.end(this)
                logger.info("timr no longer connected - abort syncing")
                break
            }

            // Recomputed on each pass; the final log reports the last value rather than the number
            // of tours uploaded.
            totalCount = tourService.getTourForCurrentSyncCount()
            Broadcast.TIMR_SYNC_UPDATE.update(this, totalCount, index, tour.id)

            val currentSyncInfo: TourSyncInfo? = tour.activeSyncInfo

            // A tour without an active sync info cannot be sent. It costs a retry, so a tour that
            // keeps coming back still ends the loop after five passes.
            if (currentSyncInfo == null) {
                firebaseCrashlytics.recordException(UnsupportedOperationException("No active or duplicate syncInfo for $tour"))
                logger.error("No active or duplicate syncInfo for $tour")
                retries--
            } else {
                // optimizeTour runs before DriveLog.fromTour, so the log is built from the tour as
                // the optimizer left it.
                tourOptimizationService.optimizeTour(tour)
                val driveLog: DriveLog = DriveLog.fromTour(this, tour, currentSyncInfo)
                logger.debug("syncing: recordId=${driveLog.recordId}, version=${driveLog.version}")

                // The first match wins. A version of -1 leads to a create even when the tour is
                // flagged deleted; only tours with another version are deleted or updated.
                val call: Call<*> = when {
                    currentSyncInfo.version == -1 -> serverApi.createDriveLog(driveLog)
                    tour.deleted -> serverApi.deleteDriveLog(driveLog)
                    else -> serverApi.updateDriveLog(driveLog)
                }

                try {
                    val response: Response<*> = call.execute()

                    // A successful delete keeps the local version, because its body is not read. A
                    // successful create or update stores the version returned in the DriveLog
                    // body.
                    when {
                        response.isSuccessful && tour.deleted -> {
                            syncInfoService.updateSyncInfo(currentSyncInfo, driveLog.waypointsJson != null, currentSyncInfo.version)
                            index++
                        }
                        response.isSuccessful && response.body() != null -> {
                            val record = response.body() as DriveLog
                            logger.debug("result Version: ${record.version}")
                            syncInfoService.updateSyncInfo(currentSyncInfo, driveLog.waypointsJson != null, record.version)
                            index++
                        }
                        // A success without a body leaves no version to store, so the tour gets an
                        // error text but still counts as handled.
                        response.isSuccessful -> {
                            val error = this.getString(R.string.tour_sync_error_response)
                            syncInfoService.updateSyncInfo(currentSyncInfo, error)
                            index++
                        }
                        // The 401 and 403 branches neither use a retry nor advance index. Whether
                        // the loop goes on depends on the connection check at the top of the next
                        // pass.
                        response.code() == 401 -> {
                            logger.error("${response.code()} - unauthorized")
                            handleUnauthorized()
                        }
                        response.code() == 403            -> {
                            logger.error("${response.code()} - forbidden")
                            handleForbidden()
                        }
                        response.code() == 500            -> {
                            // string() consumes the error body, so it is read once and the text is
                            // reused for parsing and logging.
                            val errorJson = response.errorBody()?.string()
                            val gson = GsonBuilder()
                                .registerTypeAdapter(
                                    JsonException::class.java,
                                    JsonExceptionAdapter()
                                ).create()
                            // Gson returns null for a null or empty body; that case is handled as
                            // an unknown server error and costs a retry.
                            val apiException = gson.fromJson(errorJson, JsonException::class.java)
                            if (apiException == null) {
                                retries--
                                logger.info("${response.code()} - $errorJson; $retries syncRetries left")
                                firebaseCrashlytics.recordException(Exception("${response.code()} - $errorJson"))
                            } else {
                                // The first group of IDs is reported through handleCarException
                                // against the tour's car. The next ID only updates the sync info
                                // version. Any other ID is stored as the tour's error and counts
                                // as handled.
                                when (apiException.errorId) {
                                    "E0015", "E0018", "E0048" -> {
                                        logger.error(apiException.message)
                                        handleCarException(tour.car, apiException.message ?: "")
                                    }
                                    "E0121" -> {
                                        logger.warn(apiException.message)
                                        syncInfoService.updateSyncInfoVersion(currentSyncInfo)
                                    }
                                    else -> {
                                        syncInfoService.updateSyncInfo(
                                            currentSyncInfo,
                                            "${apiException.errorId}: ${apiException.message}"
                                        )
                                        index++
                                    }
                                }
                            }
                        }
                        else                               -> {
                            // Any other status code costs a retry; the error body is only logged.
                            retries--
                            logger.info("${response.code()} - ${response.errorBody()?.string()}; $retries syncRetries left")
                        }
                    }
                } catch (ioException: IOException) {
                    // An I/O failure while executing the call costs a retry, and a tour is fetched
                    // again on the next pass.
                    retries--
                    logger.debug("$ioException; $retries syncRetries left")
                }
            }

            tour = tourService.getTourForSync()
        }

        // Sent on every exit from the loop, including after the early break.
        Broadcast.TIMR_SYNC_UPDATE.end(this)
        logger.info("finished syncing $totalCount records")

        // A run that had no network or used up all five retries reschedules in offline mode.
        val online = hasNetwork && retries > 0
        scheduleNext(this, !online)
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SyncIntentService::class.java)

        @JvmStatic
        fun run(context: Context) {
            // Starts a sync at once, outside the alarm schedule.
            context.startService(Intent(context, SyncIntentService::class.java))
            logger.debug("starting sync directly")
        }

        /**
         * Schedule next synchronisation
         */
        fun scheduleNext(context: Context, offline: Boolean = false) {
            val syncIntentServiceInterface = EntryPoints.get(
                context.applicationContext,
                SyncIntentServiceInterface::class.java
            )

            val accountService = syncIntentServiceInterface.accountService
            val tourService = syncIntentServiceInterface.tourService

            val isConnectionValid = getConnectionValid(accountService)

            if (!isConnectionValid) {
                return
            }

            var startTime = tourService.getNextTourSyncTime()

            if (startTime == null) {
                logger.debug("no pending tour for scheduling next sync found")
                return
            }

            // Example for an offline run: next sync time 10:00 and now 10:30 gives max(10:00,
            // 11:30) = 11:30. A start already more than an hour ahead is kept.
            if (offline) {
                // estimate starting from one hour into future
                startTime = Date(Math.max(startTime.time, Date().time + 3600000))
            }

            // The fixed request code and identical Intent with FLAG_UPDATE_CURRENT yield the same
            // PendingIntent every time, so AlarmManager replaces any earlier sync alarm instead of
            // queueing another.
            val operation: PendingIntent = PendingIntent.getService(
                context, 0,
                Intent(context, SyncIntentService::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The indexed assignment calls AlarmManager.set(RTC, time, operation), a one-shot
            // alarm that does not wake the device.
            am[AlarmManager.RTC, startTime.time] = operation

            val description = if (offline) "offline" else "online"
            logger.debug("schedule sync for $startTime ($description)")
        }

        /**
         * Returns true only for Connected.Valid; every other status, including
         * Connected.Insufficient, returns false.
         */
        private fun getConnectionValid(accountService: AccountService): Boolean {
            return when (accountService.accountStatus) {
                is AccountStatus.Connected.Valid -> true
                else                             -> false
            }
        }
    }
}
