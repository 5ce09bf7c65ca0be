/*
 * Sets up the process before any screen runs. It prepares the database, preferences, logging,
 * Firebase and broadcast receivers, logs the build, device and saved state, and settles any
 * tracking state left over from earlier. It also gives WorkManager the injected worker factory,
 * and logs foreground, background and memory events through the process lifecycle observer and an
 * activity callback logger. Order in onCreate matters: injected fields are usable only after the
 * superclass onCreate runs, and the logger only after it is assigned.
 */
package com.fenverex.tour

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.tour.analytic.AnalyticsService
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.DatabaseHelper
import com.fenverex.tour.data.PreferenceManager
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.TrackingState
import com.fenverex.tour.data.isActive
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.extensions.android.logAppExitReasons
import com.fenverex.tour.location.RecordingStateReceiver
import com.fenverex.tour.notification.NotificationAlarmReceiver
import com.fenverex.tour.notification.NotificationController
import com.fenverex.tour.service.NetworkStateChangeReceiver
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import postlaunch.PostLaunchInitializer
import startup.StartupInitializer

@HiltAndroidApp
class AppApplication : Hilt_AppApplication(), DefaultLifecycleObserver, Configuration.Provider {

    /**
     * Assigned in onCreate after injection; every override below reads it, so any call before that
     * assignment would throw an uninitialized-property exception.
     */
    private lateinit var logger: Logger

    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var carService: CarService
    @Inject
    lateinit var tourService: TourService
    @Inject
    lateinit var accountService: AccountService
    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    @Inject
    lateinit var notificationController: NotificationController

    /**
     * Hands WorkManager the Hilt worker factory so workers get their dependencies. Logging is
     * DEBUG in diagnose mode and INFO otherwise, so this must only be read after injection has
     * filled workerFactory.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        val logLevel = if (PreferenceManager.isDiagnoseMode(this)) Log.DEBUG else Log.INFO
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(logLevel)
            .build()
    }

    override fun onCreate() {
        // Runs before the superclass onCreate, so the database is initialized before Hilt creates
        // and injects any of the fields above.
        val databaseHelper: DatabaseHelper.Companion = DatabaseHelper.Companion
        databaseHelper.initialize(this)
        // The generated superclass performs the injection here; preferences, carService and the
        // other injected fields are unusable before this call.
        super<Hilt_AppApplication>.onCreate()
        logger = LoggerFactory.getLogger(AppApplication::class.java)

        PreferenceManager.setDefaultValues(this)
        PreferenceManager.configureLogLevel(this)
        StartupInitializer.initialize(this)
        FirebaseApp.initializeApp(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(ActivityLogger(logger))

        logger.info(
            "=== APPLICATION LAUNCH ===\n" +
            "BuildConfig: [version: {}, debug: {}, buildType: {}]\n" +
            "Device Fingerprint: {}\n" +
            "Device Display: {}\n" +
            "API Level: {}/{}/{}",
            BuildConfig.VERSION_NAME, BuildConfig.DEBUG, BuildConfig.BUILD_TYPE,
            Build.FINGERPRINT, Build.DISPLAY, Build.VERSION.SDK_INT, Build.VERSION.RELEASE, Build.VERSION.CODENAME
        )

        // Tags Crashlytics reports with the stored user info, so crashes can be matched to the
        // logged user id and uuid below.
        FirebaseCrashlytics.getInstance().setUserId(preferences.userInfo)
        logger.info("user id: {}", preferences.userId)
        logger.info("uuid: {}", preferences.uuid)
        logger.info("connection state: {}", preferences.connectionState)
        logger.info("trackingState: {}", preferences.trackingState)
        // selectedCar is only consulted when at least one car exists; with no cars, car detection
        // is logged as false.
        if (carService.allCars.isNotEmpty()) {
            logger.info("carDetection active: {}", carService.selectedCar.hasBluetoothDeviceAssigned())
        } else {
            logger.info("carDetection active: false")
        }

        registerRecordingStateReceiver()
        // Manifest receivers get no CONNECTIVITY_ACTION since API 24: registered for the process.
        registerReceiver(NetworkStateChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // An active tracking state found at launch is not resumed. It is set to Terminated, which
        // onStart later warns about on each foreground. Only when tracking is inactive are
        // uncompleted tours completed, with the result passed to analytics.
        if (preferences.trackingState.isActive()) {
            logger.warn("App launch: trackingState == {}! -> set trackingState to Terminated", preferences.trackingState)
            preferences.trackingState = TrackingState.Terminated
        } else {
            logger.info("App launch: trackingState == Not Active -> complete uncompleted Tours")
            val uncompletedTours = tourService.completeUncompletedTours()
            AnalyticsService.uncompletedToursOnAppStart(this, uncompletedTours)
        }

        // Runs after the tracking state is settled above, then schedules the repeating
        // notification alarm.
        notificationController.updateOngoingNotification()
        NotificationAlarmReceiver.scheduleRepeatingNotifications(this)

        // Tour and category user properties are updated only for a connected account; general user
        // and database properties are updated in every case.
        if (accountService.connected) {
            AnalyticsService.updateTourAndCategoryUserProperties(this)
        }

        AnalyticsService.updateUserProperties(this)
        AnalyticsService.updateDatabaseProperties()
        // Exit reasons are only read on Android 11 (API 30) and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            logAppExitReasons(true)
        }

        // Runs last, after all launch setup and logging above.
        PostLaunchInitializer.initialize(this)
    }

    /**
     * Local broadcasts reach only this process. The receiver is never unregistered, so it lives as
     * long as the process.
     */
    private fun registerRecordingStateReceiver() {
        val recordingStateFilter = IntentFilter()
        recordingStateFilter.addAction("RECORDING_STATE_CHANGED")
        LocalBroadcastManager.getInstance(this).registerReceiver(RecordingStateReceiver(), recordingStateFilter)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        logger.info("=== APPLICATION LOW MEMORY ===")
    }

    /**
     * Called through ProcessLifecycleOwner when the app as a whole comes to the foreground, not
     * per activity.
     */
    override fun onStart(owner: LifecycleOwner) {
        logger.info("=== APPLICATION FOREGROUND ===")

        if (preferences.trackingState == TrackingState.Terminated) {
            logger.warn("Application foreground: trackingState == Terminated")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        logger.info("=== APPLICATION BACKGROUND ===")
    }

    /**
     * Android calls onTerminate only in emulated processes, so this line is not logged on real
     * devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        logger.info("=== APPLICATION TERMINATE ===")
    }

    /**
     * Logs every trim call without recording the level.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        logger.info("=== APPLICATION TRIM MEMORY ===")
    }

    /**
     * Logs activity creation and destruction at debug level, and pause and resume at info as
     * background and foreground; the other callbacks are ignored.
     */
    class ActivityLogger(private val logger: Logger) : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            logger.debug("Activity created: {}", activity.localClassName)
        }

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            logger.debug("Activity destroyed: {}", activity.localClassName)
        }

        override fun onActivityPaused(activity: Activity) {
            logger.info("Activity background: {}", activity.localClassName)
        }

        override fun onActivityResumed(activity: Activity) {
            logger.info("Activity foreground: {}", activity.localClassName)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    }
}
