/*
 * Builds and posts the app's Android notifications: the persistent ongoing notification that
 * mirrors the tracking state, the notification handed to a foreground service, tour start and
 * completion notices, daily and weekly statistics summaries, and error notices. Every show or
 * update path first creates its notification channel, and its channel group where it has one, then
 * builds with NotificationCompat and posts under a fixed ID from the companion object.
 * Notifications that share an ID replace each other, and the dismiss methods cancel by that ID.
 * Taps, action buttons and dismissals become PendingIntents aimed at activities or at
 * NotificationIntentService, which handles actions such as "stop_tracking", "start_recording",
 * "set_category" and "notification_dismissed".
 */
package com.fenverex.tour.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenverex.tour.R
import com.fenverex.tour.data.AccountStatus
import com.fenverex.tour.data.PermissionStatus
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.TrackingState
import com.fenverex.tour.data.isActive
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.CategoryService
import com.fenverex.tour.data.service.StatisticItem
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.extensions.calendar.stripToDay
import com.fenverex.tour.ui.NavigationDrawerActivity
import com.fenverex.tour.ui.SetMileageActivity
import com.fenverex.tour.ui.details.TourDetailActivity
import com.fenverex.tour.ui.preference.TimrStatusActivity
import com.fenverex.tour.ui.preference.linking.LinkActivity
import com.fenverex.tour.ui.preference.login.ConnectActivity
import com.fenverex.tour.ui.statistics.StatisticsActivity
import com.fenverex.tour.util.FormatUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Random
import kotlin.math.min
import org.slf4j.LoggerFactory

/**
 * Holds no mutable state of its own: the tracking state and notification toggles come from
 * preferences, car, tour and category data come from the services, and every post or cancel goes
 * through the injected NotificationManager.
 */
class NotificationController(
    private val context: Context,
    private val tourService: TourService,
    private val carService: CarService,
    private val categoryService: CategoryService,
    private val preferences: Preferences,
    private val notificationManager: NotificationManager
) {

    /**
     * Notification IDs decide replacement: posting under an ID already showing replaces that
     * notification. Channel ID strings are stored by the system once created, so changing one
     * creates a new channel and leaves the old one in the user's settings.
     */
    companion object {
        /**
         * Shared by both foreground-service methods and updateOngoingNotification, so a later
         * update replaces the foreground notification in place rather than adding a second one.
         */
        const val ONGOING_NOTIFICATION_ID = 1
        /**
         * Used by both the first-waypoint and the tour-completed notifications, so a completed
         * notice replaces the start notice, and dismissTourNotification removes whichever is
         * showing.
         */
        const val TOUR_NOTIFICATION_ID = 0
        const val LOCATION_SETTINGS_NOTIFICATION_ID = 2
        /**
         * Also used by showPremiumFeaturesDisabledNotification, so that notification and the
         * location-permission one replace each other and share one dismiss.
         */
        const val LOCATION_PERMISSIONS_NOTIFICATION_ID = 3
        const val DAILY_STATISTICS_NOTIFICATION_ID = 5
        const val WEEKLY_STATISTICS_NOTIFICATION_ID = 4

        /**
         * Also used by showTimrPlanInsufficientErrorNotification, so
         * dismissTimrAuthenticationErrorNotification removes that notice too.
         */
        const val TIMR_AUTHENTICATION_ERROR_NOTIFICATION_ID = 10
        const val TIMR_CAR_ERROR_NOTIFICATION_ID = 11
        const val BLUETOOTH_NOTIFICATION_ID = 31
        const val BLUETOOTH_PERMISSIONS_NOTIFICATION_ID = 32
        const val TRACKING_TERMINATION_NOTIFICATION_ID = 21

        /**
         * The numeric prefixes on channel and group IDs are part of the stored IDs. The
         * tracking-active and tracking-inactive channels use the inline literals
         * "00_tracking_active" and "01_tracking_inactive", and each literal must match in three
         * places: channel creation, the builder and the isNotificationChannelEnabled check.
         */
        private const val ERROR_CHANNEL_ID = "90_error"
        private const val RECORDING_CHANNEL_GROUP_ID = "1_recording"
        const val RECORDING_START_CHANNEL_ID = "10_recording_start"
        const val RECORDING_COMPLETE_CHANNEL_ID = "11_recording_complete"
        private const val STATISTICS_CHANNEL_GROUP_ID = "2_statistics"
        private const val CAR_DETECTION_CHANNEL_ID = "02_car_detection"
        private const val DAILY_STATISTICS_CHANNEL_ID = "20_statistics_daily"
        private const val WEEKLY_STATISTICS_CHANNEL_ID = "21_statistics_weekly"
    }


    private val logger = LoggerFactory.getLogger(NotificationController::class.java)


    /**
     * Supplies PendingIntent request codes. Two PendingIntents count as the same when their
     * request codes match and their intents match by action and component, while extras are
     * ignored. With FLAG_IMMUTABLE and no update flag, the existing PendingIntent and its old
     * extras would be reused, so a fresh random code keeps intents that differ only in extras
     * apart. Two draws can still collide.
     */
    private fun getRandomInt(): Int {
        return Random().nextInt()
    }

    /**
     * Builds an android.resource URI from the package name and the numeric raw resource ID, which
     * the system resolves to that bundled sound file.
     */
    private fun getSoundUri(res: Int): Uri {
        return Uri.parse("android.resource://${context.packageName}/${res}")
    }

    /**
     * getNotificationChannel returns null for a channel that has not been created yet, and that
     * case counts as enabled. The result is false only when the channel exists and the user has
     * set it to IMPORTANCE_NONE, that is, blocked it.
     */
    fun isNotificationChannelEnabled(notificationChannelId: String): Boolean =
        notificationManager.getNotificationChannel(notificationChannelId)
            ?.let { it.importance != NotificationManager.IMPORTANCE_NONE } ?: true

    /**
     * Below API 33 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission, so this reports
     * true. From API 33 on, it reports whether that permission is currently granted.
     */
    fun checkNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true
        } else with(
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            this == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Called by each channel in the recording group before that channel is created, so the group
     * exists whenever a channel names it.
     */
    private fun createRecordingNotificationChannelGroup() {
        val notificationGroup = NotificationChannelGroup(
            RECORDING_CHANNEL_GROUP_ID, context.getString(R.string.notification_channel_group_recording)
        )
        notificationManager.createNotificationChannelGroup(notificationGroup)

    }

    /**
     * Called by both statistics channels before they are created, so the group exists whichever
     * summary is posted first.
     */
    private fun createStatisticsNotificationChannelGroup() {
        val notificationGroup = NotificationChannelGroup(
            STATISTICS_CHANNEL_GROUP_ID, context.getString(R.string.notification_channel_group_statistics)
        )
        notificationManager.createNotificationChannelGroup(notificationGroup)

    }

    /**
     * Default importance keeps the notification visible. Clearing the sound means each distance
     * update, which re-notifies with setOnlyAlertOnce(false), posts silently on API 26 and later.
     */
    private fun createTrackingActiveNotificationChannel() {
        val notificationChannel = NotificationChannel(
            "00_tracking_active",
            context.getString(R.string.notification_channel_tracking_active),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = context.getString(R.string.notification_channel_tracking_active_desc)
            setSound(null, null)
        }
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Minimum importance with no sound and no badge, so the waiting notification sits quietly in
     * the shade while the app waits for a car.
     */
    private fun createCarDetectionNotificationChannel() {
        val notificationChannel = NotificationChannel(
            CAR_DETECTION_CHANNEL_ID,
            context.getString(R.string.notification_channel_car_detection),
            NotificationManager.IMPORTANCE_MIN
        ).apply {
            description = context.getString(R.string.notification_channel_car_detection_desc)
            setSound(null, null)
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Configured like the car-detection channel: minimum importance, silent and without a badge,
     * for the idle reminder.
     */
    private fun createTrackingInactiveNotificationChannel() {
        val notificationChannel = NotificationChannel(
            "01_tracking_inactive",
            context.getString(R.string.notification_channel_tracking_inactive),
            NotificationManager.IMPORTANCE_MIN
        ).apply {
            description = context.getString(R.string.notification_channel_tracking_inactive_desc)
            setSound(null, null)
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * The group is created first, then the channel is assigned to it through its ID.
     */
    private fun createRecordingStartNotificationChannel() {
        createRecordingNotificationChannelGroup()

        val notificationChannel = NotificationChannel(
            RECORDING_START_CHANNEL_ID,
            context.getString(R.string.notification_channel_recording_start),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = context.getString(R.string.notification_channel_recording_start_desc)
            group = RECORDING_CHANNEL_GROUP_ID
        }
        notificationManager.createNotificationChannel(notificationChannel)

    }

    private fun createRecordingCompleteNotificationChannel() {
        createRecordingNotificationChannelGroup()

        val notificationChannel = NotificationChannel(
            RECORDING_COMPLETE_CHANNEL_ID,
            context.getString(R.string.notification_channel_recording_complete),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = context.getString(R.string.notification_channel_recording_complete_desc)
            group = RECORDING_CHANNEL_GROUP_ID
        }
        notificationManager.createNotificationChannel(notificationChannel)

    }

    /**
     * No description is set, and no sound override, so this high-importance channel uses the
     * system default sound. On API 26 and later, the channel rather than the builder governs sound
     * and importance, so setPriority and setSound calls on error notifications take effect only on
     * older versions.
     */
    private fun createErrorNotificationChannel() {
        val notificationChannel = NotificationChannel(
            ERROR_CHANNEL_ID,
            context.getString(R.string.notification_channel_error),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun createDailyStatisticsNotificationChannel() {
        createStatisticsNotificationChannelGroup()

        val notificationChannel = NotificationChannel(
            DAILY_STATISTICS_CHANNEL_ID,
            context.getString(R.string.notification_channel_statistics_daily),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = context.getString(R.string.notification_channel_statistics_daily_desc)
            group = STATISTICS_CHANNEL_GROUP_ID
        }
        notificationManager.createNotificationChannel(notificationChannel)

    }

    private fun createWeeklyStatisticsNotificationChannel() {
        createStatisticsNotificationChannelGroup()

        val notificationChannel = NotificationChannel(
            WEEKLY_STATISTICS_CHANNEL_ID,
            context.getString(R.string.notification_channel_statistics_weekly),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = context.getString(R.string.notification_channel_statistics_weekly_desc)
            group = STATISTICS_CHANNEL_GROUP_ID
        }
        notificationManager.createNotificationChannel(notificationChannel)

    }

    /**
     * The when branches are tested in order, and each needs its channel not to be blocked. A
     * branch whose channel is blocked falls through to the next condition. If none matches, the
     * ongoing notification is cancelled. A channel never created counts as enabled, so the first
     * post also creates it.
     */
    fun updateOngoingNotification() {
        logger.debug("update ongoing notification")

        when {
            preferences.trackingState == TrackingState.Running
                    && isNotificationChannelEnabled("00_tracking_active") -> {
                // Example: tracking is Running and the selected car's current tour has a distance.
                // The text then carries that distance formatted in the car's distance unit. With
                // no current tour, the fixed no-distance text is used.
                val car = carService.selectedCar
                val notificationText = tourService.getCurrentTour(car)?.let {
                    context.getString(
                        R.string.notification_ongoing_tracking_active,
                        FormatUtils.getFormattedDistance(it.distance.toDouble(), car.distanceUnit)
                    )
                } ?: context.getString(R.string.notification_ongoing_tracking_active_no_distance)

                notificationManager.notify(
                    ONGOING_NOTIFICATION_ID, getOngoingTrackingActiveNotification(notificationText)
                )
            }

            // Waiting means the app is watching for a car, not yet recording. It shows the
            // car-detection notification, which offers a mileage edit.
            preferences.trackingState == TrackingState.Waiting
                    && isNotificationChannelEnabled(CAR_DETECTION_CHANNEL_ID) ->
                notificationManager.notify(ONGOING_NOTIFICATION_ID, getOngoingOutsideCarNotification())

            // The idle notification is shown only when tracking is not active, the user has the
            // ongoing notification enabled and onboarding is finished.
            !preferences.trackingState.isActive() && preferences.ongoingNotificationEnabled && preferences.onboardingCompleted
                    && isNotificationChannelEnabled("01_tracking_inactive") ->
                notificationManager.notify(ONGOING_NOTIFICATION_ID, getOngoingTrackingNotActiveNotification())

            else -> notificationManager.cancel(ONGOING_NOTIFICATION_ID)
        }

    }


    /**
     * Promotes the given service to the foreground with the car-detection notification under
     * ONGOING_NOTIFICATION_ID. The overload that takes a service type exists from API 29 (Q). That
     * type must be declared for the service in the manifest, or the call throws.
     */
    fun showForegroundWaitingNotification(service: Service) {
        logger.info("show foreground waiting notification")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(
                ONGOING_NOTIFICATION_ID,
                getOngoingOutsideCarNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            service.startForeground(
                ONGOING_NOTIFICATION_ID,
                getOngoingOutsideCarNotification()
            )
        }
    }

    /**
     * No text is passed, so the foreground notification starts with the no-distance text until
     * updateOngoingNotification posts a distance under the same ID.
     */
    fun showTrackingActiveNotification(service: Service) {
        logger.info("show tracking active notification")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(
                ONGOING_NOTIFICATION_ID,
                getOngoingTrackingActiveNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            service.startForeground(
                ONGOING_NOTIFICATION_ID, getOngoingTrackingActiveNotification()
            )
        }
    }

    /**
     * Request code 0 is safe to reuse for the tap intent because its intent is identical on every
     * call. The delete intent tells NotificationIntentService which ongoing notification was
     * dismissed through the "ongoing_notification" extra.
     */
    private fun getOngoingOutsideCarNotification(): Notification {
        val openAppIntent = Intent(context, NavigationDrawerActivity::class.java)
        openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val openPendingIntent = PendingIntent.getActivity(
            context, 0, openAppIntent, PendingIntent.FLAG_IMMUTABLE
        )

        // The channel is created before the builder references it. On API 26 and later, a
        // notification posted to a channel that does not exist is not shown.
        createCarDetectionNotificationChannel()

        val notificationBuilder = NotificationCompat.Builder(context, CAR_DETECTION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.timr))
            .setContentIntent(openPendingIntent)
            .setContentTitle(context.getString(R.string.notification_ongoing_outside_car))
            .setContentText(context.getString(R.string.notification_ongoing_outside_car_desc))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(false)
            .setOnlyAlertOnce(false)
            .setOngoing(true)

            .setDeleteIntent(
                Intent(context, NotificationIntentService::class.java).apply {
                    action = "notification_dismissed"
                    putExtra("ongoing_notification", "notification_ongoing_outside_car")
                }.let {
                    PendingIntent.getService(
                        context,
                        getRandomInt(),
                        it,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }
            ).addAction(
                R.drawable.ic_edit,
                context.getString(
                    R.string.notification_ongoing_outside_car_action,
                    carService.selectedCar.formattedMileage
                ),
                Intent(context, SetMileageActivity::class.java).apply {
                    // Opens the mileage screen in its own task, kept out of recents. The button
                    // label shows the selected car's current mileage, read when the notification
                    // is built.
                    action = "change_car_mileage_car_detection"
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }.let {
                    PendingIntent.getActivity(
                        context,
                        getRandomInt(),
                        it,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }
            )

        return notificationBuilder.build()
    }

    /**
     * A null notificationText, as from the foreground-service path, falls back to the no-distance
     * string. Tapping opens the main activity. The stop action sends "stop_tracking" to
     * NotificationIntentService without opening any screen.
     */
    private fun getOngoingTrackingActiveNotification(notificationText: String? = null): Notification {

        val openAppIntent = Intent(context, NavigationDrawerActivity::class.java)
        openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val openPendingIntent = PendingIntent.getActivity(
            context, 0, openAppIntent, PendingIntent.FLAG_IMMUTABLE
        )

        createTrackingActiveNotificationChannel()

        val notificationBuilder = NotificationCompat.Builder(context, "00_tracking_active")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.green))
            .setContentIntent(openPendingIntent)
            .setContentTitle(context.getString(R.string.notification_ongoing_tracking_active_title))
            .setContentText(notificationText ?: context.getString(R.string.notification_ongoing_tracking_active_no_distance))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(false)
            .setOnlyAlertOnce(false)
            .setOngoing(true)

            .setDeleteIntent(
                Intent(context, NotificationIntentService::class.java).apply {
                    action = "notification_dismissed"
                    putExtra("ongoing_notification", "notification_ongoing_tracking_active")
                }.let {
                    PendingIntent.getService(
                        context,
                        getRandomInt(),
                        it,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }
            ).addAction(
                R.drawable.ic_stop,
                context.getString(R.string.notification_ongoing_tracking_active_action),
                PendingIntent.getService(
                    context, 0, Intent(context, NotificationIntentService::class.java).apply {
                        // Request code 0 is shared with other service PendingIntents in this
                        // class, but the actions differ ("stop_tracking" and "start_recording"),
                        // so they remain distinct PendingIntents.
                        action = "stop_tracking"
                    }, PendingIntent.FLAG_IMMUTABLE
                )
            )

        return notificationBuilder.build()
    }

    /**
     * Here, tapping the notification opens SetMileageActivity with action
     * "set_car_mileage_and_start". The action button instead sends "start_recording" straight to
     * NotificationIntentService. Minimum priority matches the channel's importance for versions
     * before API 26.
     */
    private fun getOngoingTrackingNotActiveNotification(): Notification {
        val openAppIntent = Intent(context, SetMileageActivity::class.java).apply {
            action = "set_car_mileage_and_start"

            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val openPendingIntent = PendingIntent.getActivity(
            context, 0, openAppIntent, PendingIntent.FLAG_IMMUTABLE
        )

        createTrackingInactiveNotificationChannel()

        val notificationBuilder = NotificationCompat.Builder(context, "01_tracking_inactive")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(openPendingIntent)
            .setContentTitle(context.getString(R.string.notification_ongoing_tracking_not_active_title))
            .setContentText(context.getString(R.string.notification_ongoing_tracking_not_active_desc))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setAutoCancel(false)
            .setOnlyAlertOnce(false)
            .setOngoing(true)
            .addAction(
                R.drawable.ic_edit,
                context.getString(
                    R.string.notification_ongoing_tracking_not_active_action,
                    carService.selectedCar.formattedMileage
                ),
                PendingIntent.getService(
                    context, 0, Intent(context, NotificationIntentService::class.java).apply {
                        action = "start_recording"
                    }, PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setDeleteIntent(
                Intent(context, NotificationIntentService::class.java).apply {
                    action = "notification_dismissed"
                    putExtra("ongoing_notification", "notification_ongoing_tracking_not_active")
                }.let {
                    PendingIntent.getService(
                        context,
                        getRandomInt(),
                        it,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }
            )

        return notificationBuilder.build()
    }

    /**
     * Example: called on the 15th, today is the 15th stripped by stripToDay and yesterday is the
     * 14th. Statistics are then built from yesterday to today, and the title shows the formatted
     * yesterday. The date arithmetic follows the device's default time zone and locale through
     * Calendar.getInstance.
     */
    fun showDailySummaryNotification() {
        val today = Calendar.getInstance().apply { stripToDay(this) }
        val yesterday = today.clone() as Calendar
        yesterday.add(Calendar.DAY_OF_MONTH, -1)

        val car = carService.selectedCar

        // An empty categoryItems list is treated as "no trips in the period". That case swaps in
        // the no-data text, built with the day period word.
        val stats = StatisticItem("", yesterday, today, context, car)

        val text: String
        val startIntent = Intent(context, StatisticsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (stats.categoryItems.isNotEmpty()) {
            text = context.getString(
                R.string.notification_summary_text,
                FormatUtils.getFormattedDistance(stats.totalDistance.toDouble(), car.distanceUnit),
                stats.totalBusinessDistanceInPercentage
            )

            startIntent.putExtra("statisticMode", "week")
        } else {
            text = context.getString(
                R.string.notification_summary_no_text, context.getString(R.string.notification_summary_period_day)
            )
        }

        // Builds a back stack through TaskStackBuilder ending in StatisticsActivity. FLAG_ONE_SHOT
        // lets the PendingIntent fire only once, and the random request code gives each summary
        // its own PendingIntent.
        val resultPendingIntent = TaskStackBuilder.create(context)
            .addParentStack(NavigationDrawerActivity::class.java)
            .addNextIntent(startIntent)
            .getPendingIntent(
                getRandomInt(),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

        // The statistics group and channel are created immediately before the builder uses the
        // channel ID.
        createDailyStatisticsNotificationChannel()

        val notification = NotificationCompat.Builder(context, DAILY_STATISTICS_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)
            .setContentTitle(context.getString(R.string.notification_daily_summary_title, FormatUtils.formatDay(yesterday)))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .build()

        notificationManager.notify(DAILY_STATISTICS_NOTIFICATION_ID, notification)

        logger.info("Daily Summary Notification notified")
    }

    /**
     * The result covers the calendar week that just ended, from the previous Monday up to this
     * Monday. Otherwise it follows the same text and intent choices as the daily summary, using
     * the week period word.
     */
    fun showWeeklySummaryNotification() {
        val today = Calendar.getInstance().apply { stripToDay(this) }
        // rewind to the start of the current week
        while (today[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
            // Adding -1 to DAY_OF_WEEK steps back one whole day, crossing month and year
            // boundaries. Example: a Thursday takes three steps back to Monday, and a Monday takes
            // none.
            today.add(Calendar.DAY_OF_WEEK, -1)
        }
        val lastWeek = today.clone() as Calendar
        // Example: if this Monday is the 12th, lastWeek becomes Monday the 5th, so the statistics
        // range runs from the 5th to the 12th.
        lastWeek.add(Calendar.WEEK_OF_YEAR, -1)

        val car = carService.selectedCar

        val stats = StatisticItem("", lastWeek, today, context, car)

        val text: String
        val startIntent = Intent(context, StatisticsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (stats.categoryItems.isNotEmpty()) {
            text = context.getString(
                R.string.notification_summary_text,
                FormatUtils.getFormattedDistance(stats.totalDistance.toDouble(), car.distanceUnit),
                stats.totalBusinessDistanceInPercentage
            )

            startIntent.putExtra("statisticMode", "week")
        } else {
            text = context.getString(
                R.string.notification_summary_no_text, context.getString(R.string.notification_summary_period_week)
            )
        }

        val resultPendingIntent = TaskStackBuilder.create(context)
            .addParentStack(NavigationDrawerActivity::class.java)
            .addNextIntent(startIntent)
            .getPendingIntent(
                getRandomInt(),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

        createWeeklyStatisticsNotificationChannel()

        val notification = NotificationCompat.Builder(context, WEEKLY_STATISTICS_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)
            .setContentTitle(context.getString(R.string.notification_weekly_summary_title))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .build()

        notificationManager.notify(WEEKLY_STATISTICS_NOTIFICATION_ID, notification)

        logger.info("Weekly Summary Notification notified")
    }

    /**
     * Does nothing when the user has turned start notifications off. Otherwise it posts under
     * TOUR_NOTIFICATION_ID, replacing any earlier tour notification. Tapping opens
     * SetMileageActivity with action "change_tour_mileage" and the tour's ID, so the departure
     * mileage can be corrected.
     */
    fun showTourFirstWayPointNotification(tour: Tour) {
        if (!preferences.startNotificationEnabled) return

        val intent = Intent(context, SetMileageActivity::class.java).apply {
            action = "change_tour_mileage"
            putExtra("tour_id", tour.id)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }

        val resultPendingIntent = PendingIntent.getActivity(
            context, getRandomInt(), intent, PendingIntent.FLAG_IMMUTABLE
        )

        createRecordingStartNotificationChannel()

        // setWhen uses the tour's departure time, so the shown timestamp is when the trip began
        // rather than when the notice was posted. The custom sound applies only before API 26,
        // since the channel governs sound from then on.
        val notification = NotificationCompat.Builder(context, RECORDING_START_CHANNEL_ID).setWhen(
            tour.getDepartureDate().timeInMillis
        ).setSmallIcon(R.drawable.ic_notification).setContentIntent(resultPendingIntent).setContentTitle(
            context.getString(
                R.string.notification_tour_first_way_point_title, tour.getFormattedDepartureMileage()
            )
        ).setContentText(context.getString(R.string.notification_tour_first_way_point_desc))
            .setSound(getSoundUri(R.raw.notification)).setAutoCancel(true).build()

        notificationManager.notify(TOUR_NOTIFICATION_ID, notification)
    }

    /**
     * Does nothing when completion notifications are off. Tapping opens TourDetailActivity for the
     * tour. The text reports distance and arrival mileage, and the category choices come from
     * setCustomTourCompletedLayout.
     */
    fun showTourCompletedNotification(tour: Tour) {
        if (!preferences.completedNotificationEnabled) return

        val intent = Intent(context, TourDetailActivity::class.java).apply {
            putExtra("tourId", tour.id)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }

        val resultPendingIntent = PendingIntent.getActivity(
            context, getRandomInt(), intent, PendingIntent.FLAG_IMMUTABLE
        )

        val allCategories = categoryService.getAllCategories()
        // Keeps every category except the tour's current one, in the order getAllCategories
        // returns. Example: with categories A, B, C and D and the tour in B, this yields A, C and
        // D. If the tour's category is the only one, the list is empty.
        val filteredCategories = ArrayList<Category>().apply {
            for (category in allCategories) {
                if (category.id != tour.category.id) {
                    add(category)
                }
            }
        }

        // The action hint in the text matches what the layout offers: a prompt to choose when
        // category buttons will appear, and the no-category wording when none will.
        val actionText: String =
            if (filteredCategories.isNotEmpty()) {
                context.getString(R.string.notification_tour_completed_desc_action_choose)
            } else {
                context.getString(R.string.notification_tour_completed_desc_action_no_category)
            }

        val text = context.getString(
            R.string.notification_tour_completed_desc,
            tour.getFormattedDistance(),
            tour.getFormattedArrivalMileage(),
            actionText
        )

        createRecordingCompleteNotificationChannel()

        val notificationBuilder = NotificationCompat.Builder(
            context, RECORDING_COMPLETE_CHANNEL_ID
        ).setWhen(tour.getArrivalDate().timeInMillis).setSmallIcon(R.drawable.ic_notification).setContentIntent(
            resultPendingIntent
        ).setContentTitle(context.getString(R.string.notification_tour_completed_title)).setContentText(
            text
        ).setStyle(NotificationCompat.DecoratedCustomViewStyle()).setSound(
            getSoundUri(R.raw.notification_completed)
        ).setAutoCancel(true)

        // The custom layout is attached only when category buttons exist. With an empty list, the
        // builder keeps its standard content, and the text alone is shown.
        setCustomTourCompletedLayout(notificationBuilder, tour, text, filteredCategories)

        notificationManager.notify(TOUR_NOTIFICATION_ID, notificationBuilder.build())
    }

    private fun setCustomTourCompletedLayout(
        notificationBuilder: NotificationCompat.Builder, tour: Tour, text: String, categories: List<Category>
    ) {
        // The text is set on the custom view even when it ends up unused, because only a non-empty
        // category list attaches the view to the builder.
        val views = RemoteViews(context.packageName, R.layout.notification_tour_completed)
        views.setTextViewText(R.id.textView, text)

        if (categories.isNotEmpty()) {
            notificationBuilder.setCustomContentView(views)

            // at most three category buttons are shown
            val numCategories = min(categories.size, 3)

            for (i in 0 until numCategories) {
                val category = categories[i]
                val categoryColor = category.color

                // Every button shares the action "set_category" and differs only in the
                // category_id extra. That is why each one gets a random request code: otherwise
                // all buttons would resolve to one PendingIntent that carries the first button's
                // extras.
                val categoryIntent = Intent(context, NotificationIntentService::class.java).apply {
                    action = "set_category"
                    putExtra("tour_id", tour.id)
                    putExtra("category_id", category.id)

                }

                val resultPendingIntent = PendingIntent.getService(
                    context, getRandomInt(), categoryIntent, PendingIntent.FLAG_IMMUTABLE
                )

                val button = RemoteViews(context.packageName, R.layout.notification_tour_completed_button)
                button.setOnClickPendingIntent(R.id.categoryButton, resultPendingIntent)
                // category.color is passed straight to setTextColor as a color integer, so each
                // button's label is drawn in its category's color.
                button.setTextColor(R.id.categoryText, categoryColor)
                button.setTextViewText(R.id.categoryText, category.name)

                views.addView(R.id.linearLayout, button)
            }
        }
    }

    /**
     * The caller supplies the title, and the description is a fixed string. Tapping builds a back
     * stack through TaskStackBuilder and ends in SetMileageActivity with
     * "set_car_mileage_and_start". Request code 0 returns the same PendingIntent on every call,
     * because the intent never changes.
     */
    fun showTrackingTerminatedNotification(contentTitle: String) {
        val resultPendingIntent = TaskStackBuilder.create(context).addParentStack(NavigationDrawerActivity::class.java)
            .addNextIntent(
                Intent(context, SetMileageActivity::class.java).apply {
                    action = "set_car_mileage_and_start"
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            ).getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)

        createErrorNotificationChannel()

        val notification = NotificationCompat.Builder(context, ERROR_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
            .setContentIntent(resultPendingIntent)
            .setContentTitle(contentTitle)
            .setContentText(context.getString(R.string.notification_error_tracking_terminated_description))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(R.string.notification_error_tracking_terminated_description)
                )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(getSoundUri(R.raw.error))
            .setCategory(NotificationCompat.CATEGORY_ERROR)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(TRACKING_TERMINATION_NOTIFICATION_ID, notification)
    }

    /**
     * Posts under LOCATION_SETTINGS_NOTIFICATION_ID, which dismissLocationSettingsNotification
     * cancels. Tapping brings the main activity to the front.
     */
    fun showLocationSettingsNotification() {
        val resultPendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, NavigationDrawerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }, PendingIntent.FLAG_IMMUTABLE
        )

        createErrorNotificationChannel()

        val notification = NotificationCompat.Builder(context, ERROR_CHANNEL_ID).setSmallIcon(
            R.drawable.ic_notification
        ).setLargeIcon(
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large)
        ).setContentIntent(resultPendingIntent).setContentTitle(
            context.getString(R.string.notification_error_location_settings_title)
        ).setContentText(
            context.getString(R.string.notification_error_location_settings_description)
        ).setStyle(
            NotificationCompat.BigTextStyle().bigText(
                context.getString(R.string.notification_error_location_settings_description)
            )
        ).setPriority(NotificationCompat.PRIORITY_HIGH).setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        ).setCategory(NotificationCompat.CATEGORY_ERROR).setAutoCancel(true).build()

        notificationManager.notify(LOCATION_SETTINGS_NOTIFICATION_ID, notification)
    }

    fun dismissLocationSettingsNotification() {
        notificationManager.cancel(LOCATION_SETTINGS_NOTIFICATION_ID)
    }

    /**
     * Shares LOCATION_PERMISSIONS_NOTIFICATION_ID with the premium-features notice. Whichever is
     * posted last is the one shown, and dismissLocationPermissionsNotification cancels it.
     */
    fun showLocationPermissionsNotification() {
        val resultPendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, NavigationDrawerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }, PendingIntent.FLAG_IMMUTABLE
        )

        createErrorNotificationChannel()

        val notification = NotificationCompat.Builder(context, ERROR_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
            .setContentIntent(resultPendingIntent)
            .setContentTitle(context.getString(R.string.notification_error_permissions_title))
            .setContentText(context.getString(R.string.notification_error_location_permissions_description))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(R.string.notification_error_location_permissions_description)
                )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            )
            .setCategory(NotificationCompat.CATEGORY_ERROR)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(LOCATION_PERMISSIONS_NOTIFICATION_ID, notification)
    }

    /**
     * The target activity comes from the denied status's accountStatus. The title and message come
     * from the status itself, with withLink and the configured timr URL passed through to build
     * the message.
     */
    fun showPremiumFeaturesDisabledNotification(permissionStatus: PermissionStatus.Denied, withLink: Boolean = false) {
        val resultPendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, permissionStatus.accountStatus.activityClass).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }, PendingIntent.FLAG_IMMUTABLE
        )

        val title = permissionStatus.getTitle(context)
        val desc = permissionStatus.getMessage(context, withLink, preferences.timrUrl)

        createErrorNotificationChannel()

        val notification = NotificationCompat.Builder(context, ERROR_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
            .setContentIntent(resultPendingIntent)
            .setContentTitle(title)
            .setContentText(desc)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    desc
                )
            ).setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setCategory(NotificationCompat.CATEGORY_ERROR).setAutoCancel(true).build()

        notificationManager.notify(LOCATION_PERMISSIONS_NOTIFICATION_ID, notification)
    }

    /**
     * Cancels whatever currently holds ID 3, whether the location-permission notice or the
     * premium-features notice.
     */
    fun dismissLocationPermissionsNotification() {
        notificationManager.cancel(LOCATION_PERMISSIONS_NOTIFICATION_ID)
    }

    /**
     * Tapping opens ConnectActivity in a new task. dismissTimrAuthenticationErrorNotification
     * removes this notice.
     */
    fun showTimrAuthenticationErrorNotification() {
        val resultPendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, ConnectActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }, PendingIntent.FLAG_IMMUTABLE
        )

        createErrorNotificationChannel()

        val notification = NotificationCompat.Builder(context, ERROR_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(resultPendingIntent)
            .setContentTitle(context.getString(R.string.notification_error_timr_authentication_title))
            .setContentText(context.getString(R.string.notification_error_timr_authentication_description))
            .setAutoCancel(true).build()

        notificationManager.notify(TIMR_AUTHENTICATION_ERROR_NOTIFICATION_ID, notification)
    }

    fun dismissTimrAuthenticationErrorNotification() {
        notificationManager.cancel(TIMR_AUTHENTICATION_ERROR_NOTIFICATION_ID)
    }

    /**
     * Tapping opens TimrStatusActivity. Because this posts under
     * TIMR_AUTHENTICATION_ERROR_NOTIFICATION_ID, it replaces an authentication error notice, or is
     * replaced by one.
     */
    fun showTimrPlanInsufficientErrorNotification(accountStatus: AccountStatus.Connected.Insufficient) {
        val resultPendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, TimrStatusActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }, PendingIntent.FLAG_IMMUTABLE
        )

        val title = accountStatus.getTitle(context)
        val msg = accountStatus.getMessage(context, preferences.timrUrl)

        createErrorNotificationChannel()

        val notification = NotificationCompat.Builder(context, ERROR_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(resultPendingIntent)
            .setContentTitle(title)
            .setContentText(msg)
            .setAutoCancel(true).build()

        notificationManager.notify(TIMR_AUTHENTICATION_ERROR_NOTIFICATION_ID, notification)
    }

    /**
     * The caller's message appears as sub-text beneath the fixed title and description. The
     * carSelectionOnly extra opens LinkActivity in car-selection mode.
     */
    fun showTimrCarErrorNotification(message: String) {
        val resultPendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, LinkActivity::class.java).apply {
                putExtra("carSelectionOnly", true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }, PendingIntent.FLAG_IMMUTABLE
        )

        createErrorNotificationChannel()

        val notification = NotificationCompat.Builder(context, ERROR_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(resultPendingIntent)
            .setContentTitle(context.getString(R.string.notification_error_timr_car_title))
            .setContentText(context.getString(R.string.notification_error_timr_car_description))
            .setSubText(message)
            .setAutoCancel(true).build()

        notificationManager.notify(TIMR_CAR_ERROR_NOTIFICATION_ID, notification)
    }

    /**
     * This error notice and the Bluetooth-not-enabled one have separate IDs, so both can show at
     * once.
     */
    fun showBluetoothPermissionsNotification() {
        val resultPendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, NavigationDrawerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }, PendingIntent.FLAG_IMMUTABLE
        )

        createErrorNotificationChannel()

        val notification = NotificationCompat.Builder(context, ERROR_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
            .setContentIntent(resultPendingIntent)
            .setContentTitle(context.getString(R.string.notification_error_permissions_title))
            .setContentText(context.getString(R.string.notification_error_bluetooth_permissions_description))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(R.string.notification_error_bluetooth_permissions_description)
                )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(
                getSoundUri(R.raw.error)
            )
            .setCategory(NotificationCompat.CATEGORY_ERROR)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(BLUETOOTH_PERMISSIONS_NOTIFICATION_ID, notification)
    }

    /**
     * The caller supplies the body text, which is shown both collapsed and expanded under the
     * fixed title.
     */
    fun showBluetoothNotEnabledNotification(text: String) {
        val resultPendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, NavigationDrawerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }, PendingIntent.FLAG_IMMUTABLE
        )

        createErrorNotificationChannel()

        val notification = NotificationCompat.Builder(context, ERROR_CHANNEL_ID)
            .setContentIntent(resultPendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
            .setContentTitle(context.getString(R.string.notification_error_bluetooth_not_enabled_title))
            .setContentText(text)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    text
                )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(
                getSoundUri(R.raw.error)
            )
            .setCategory(NotificationCompat.CATEGORY_ERROR)
            .setAutoCancel(true).build()

        notificationManager.notify(BLUETOOTH_NOTIFICATION_ID, notification)
    }

    /**
     * Because both tour notifications share TOUR_NOTIFICATION_ID, this removes whichever of them
     * is showing.
     */
    fun dismissTourNotification() {
        notificationManager.cancel(TOUR_NOTIFICATION_ID)
    }
}
