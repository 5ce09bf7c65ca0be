/*
 * Reports app events, user properties and database counts to Firebase Analytics and Crashlytics
 * from a singleton that keeps no fields of its own. Each event method gets the FirebaseAnalytics
 * instance from the given context and fills a new Bundle. It converts millisecond durations to
 * minutes or seconds and turns flags into text, and may append build fields through
 * putDeviceInformation. It then logs the bundle under a fixed event name. The property methods
 * read counts from the DAOs on DatabaseHelper's companion, and preferences through a Hilt entry
 * point, and write them as analytics user properties or Crashlytics custom keys.
 */
package com.fenverex.tour.analytic

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.tour.bluetooth.BluetoothDeviceWrapper
import com.fenverex.tour.data.DatabaseHelper.Companion as DatabaseHelper
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.extensions.android.isIgnoringBatteryOptimizations
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Date

object AnalyticsService {

    /**
     * The Hilt entry point lets this object, which Hilt does not construct, take the singleton
     * Preferences from the application component; only updateUserProperties uses it.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AnalyticsServiceInterface {
        val preferences: Preferences
    }

    /**
     * Appends five Build fields to the caller's bundle under fixed keys, storing the SDK level as
     * a string. It must run before logEvent, since the event uses the bundle's contents at logging
     * time.
     */
    private fun putDeviceInformation(bundle: Bundle) {
        bundle.putString("api", Build.VERSION.SDK_INT.toString())
        bundle.putString("brand", Build.BRAND)
        bundle.putString("device", Build.DEVICE)
        bundle.putString("manufacturer", Build.MANUFACTURER)
        bundle.putString("product", Build.PRODUCT)
    }

    /**
     * Logs start_tour. timeSinceDriving is divided by 1000 and truncated to whole seconds before
     * narrowing to Int, so 90_500 ms becomes 90. The live flag is written under delayed_start as
     * the text "true" or "false".
     */
    fun startTour(context: Context, live: Boolean, inVehicleConfidence: Int,
                  timeSinceDriving: Long, carDetectionActive: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putString("delayed_start", live.toString())
        params.putInt("IN_VEHICLE_confidence", inVehicleConfidence)
        params.putInt("time_since_driving_seconds", (timeSinceDriving / 1000).toInt())
        params.putString("car_detection_active", if (carDetectionActive) "yes" else "no")
        putDeviceInformation(params)
        firebaseAnalytics.logEvent("start_tour", params)
    }

    @JvmStatic
    fun createTour(context: Context, tour: Tour, automatically: Boolean, fillGap: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putInt("distance", tour.distance)
        params.putString("type", if (automatically) "automatically" else if (fillGap) "fill gap" else "manually")
        params.putString("inaccurate_waypoints", tour.inaccurateWaypoints.toString())
        firebaseAnalytics.logEvent("tour_created", params)
    }

    @JvmStatic
    fun discardedTour(context: Context, distance: Int, waypoints: Int, inaccurateWaypoints: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putInt("distance", distance)
        params.putInt("waypoints", waypoints)
        params.putString("inaccurate_waypoints", inaccurateWaypoints.toString())
        putDeviceInformation(params)
        firebaseAnalytics.logEvent("discarded_tour", params)
    }

    @JvmStatic
    fun merge(context: Context, type: String, tourDistance: Int, mergeDuration: Long, mergeDistance: Int) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putString("type", type)
        params.putInt("tour_distance_meters", tourDistance)
        params.putFloat("merge_duration_minutes", mergeDuration.toFloat() / 60_000)
        params.putInt("merge_distance_meters", mergeDistance)
        firebaseAnalytics.logEvent("merge", params)
    }

    @JvmStatic
    fun oldLocation(context: Context, createTime: Long, nowTime: Long) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putFloat("difference_minutes", (nowTime - createTime).toFloat() / 60_000)
        putDeviceInformation(params)
        firebaseAnalytics.logEvent("old_location", params)
    }

    @JvmStatic
    fun locationAheadOfTime(context: Context, createTime: Long, nowTime: Long) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putFloat("difference_minutes", (createTime - nowTime).toFloat() / 60_000)
        putDeviceInformation(params)
        firebaseAnalytics.logEvent("location_ahead_of_time", params)
    }

    @JvmStatic
    fun newLocationOlderThanPrevious(context: Context, createTime: Long, nowTime: Long) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putFloat("difference_minutes", (nowTime - createTime).toFloat() / 60_000)
        putDeviceInformation(params)
        firebaseAnalytics.logEvent("new_location_older_than_previous", params)
    }

    fun uncompletedToursOnAppStart(context: Context, count: Int) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putInt("uncompleted_tours", count)
        firebaseAnalytics.logEvent("applaunch_uncompleted_tours", params)
    }

    @JvmStatic
    fun startRecording(context: Context, stoppedEarlier: Boolean, delayedStart: Boolean, startMileageChanged: Boolean, carDetection: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putString("type", if (stoppedEarlier) {if (delayedStart) "notification instant" else "notification normal"} else "app normal")
        params.putString("start_mileage_changed", if (startMileageChanged) "yes" else "no")
        params.putString("car_detection_active", if (carDetection) "yes" else "no")
        val ignoringBatteryOptimizations = context.isIgnoringBatteryOptimizations().let{ if (it) "yes" else "no" }
        params.putString("ignoring_battery_optimizations", ignoringBatteryOptimizations)
        putDeviceInformation(params)
        firebaseAnalytics.logEvent("recording_started", params)
    }

    @JvmStatic
    fun stopRecording(context: Context, normal: Boolean, carDetectionActive: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putString("type", if (normal) "notification" else "app")
        params.putString("car_detection_active", if (carDetectionActive) "yes" else "no")
        firebaseAnalytics.logEvent("recording_stopped", params)
    }

    @JvmStatic
    fun timrSignup(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("sign_up", null)
    }

    @JvmStatic
    fun timrLogin(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("login", null)
    }

    @JvmStatic
    fun updateUserProperties(context: Context) {
        val preferences = EntryPoints.get(context.applicationContext, AnalyticsServiceInterface::class.java).preferences
        FirebaseAnalytics.getInstance(context).apply {
            setUserProperty("user_grandfathered", preferences.grandfathered.toString())
            setUserProperty("plan_category", preferences.planCategory)
            setUserProperty("plan_name", preferences.planName)
            setUserProperty("subscription_id", preferences.subscriptionId)
            // Category count uses countOf, while the tour count uses getTourCount rather than
            // countOf.
            setUserProperty("category_count", DatabaseHelper.categoryDao.countOf().toString())
            setUserProperty("tour_count", DatabaseHelper.tourDao.getTourCount().toString())
        }
        FirebaseCrashlytics.getInstance().setCustomKey("venue_count", DatabaseHelper.venueDao.countOf())
        FirebaseCrashlytics.getInstance().setCustomKey("syncInfo_count", DatabaseHelper.tourSyncInfoDao.countOf())
    }

    @JvmStatic
    fun updateDatabaseProperties() {
        FirebaseCrashlytics.getInstance().setCustomKey("tour_count", DatabaseHelper.tourDao.countOf())
        FirebaseCrashlytics.getInstance().setCustomKey("category_count", DatabaseHelper.categoryDao.countOf())
        FirebaseCrashlytics.getInstance().setCustomKey("venue_count", DatabaseHelper.venueDao.countOf())
        FirebaseCrashlytics.getInstance().setCustomKey("syncInfo_count", DatabaseHelper.tourSyncInfoDao.countOf())
    }

    @JvmStatic
    fun updateTourAndCategoryUserProperties(context: Context) {
        FirebaseAnalytics.getInstance(context).apply {
            setUserProperty("tour_count_sync", DatabaseHelper.tourDao.getSyncTourCount().toString())
            setUserProperty("category_count_sync", DatabaseHelper.categoryDao.getCategoryCountSync().toString())
        }
    }

    /**
     * Puts the Date into the bundle as a Serializable rather than converting it to a number or
     * string first.
     */
    fun firstAppStartSet(context: Context, time: Date) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putSerializable("date", time)
        firebaseAnalytics.logEvent("first_app_start_set_via_url_schema", params)
    }

    @JvmStatic
    fun userGrandfathered(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("user_grandfathered", null)
    }

    @JvmStatic
    fun leftTunnel(context: Context, timeInTunnelMillis: Long, stoppedManually: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putFloat("time_in_tunnel_minutes", timeInTunnelMillis.toFloat() / 60_000)
        params.putBoolean("completed_tour", stoppedManually)
        firebaseAnalytics.logEvent("left_tunnel_mode", params)
    }

    @JvmStatic
    fun tunnelModePreventedWithoutSpeed(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        putDeviceInformation(params)
        firebaseAnalytics.logEvent("tunnel_mode_prevented_no_speed", params)
    }

    @JvmStatic
    fun recoverRecording(context: Context, fileExists: Boolean, wayPoints: Int, uncompletedTours: Int) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putString("recovered", fileExists.toString())
        params.putInt("waypoints", wayPoints)
        params.putInt("uncompleted_tours", uncompletedTours)
        putDeviceInformation(params)
        firebaseAnalytics.logEvent("recover_recording", params)
    }

    @JvmStatic
    fun leftTunnelWithZeroSpeed(context: Context, timeInTunnelMillis: Long) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putFloat("time_in_tunnel_seconds", timeInTunnelMillis.toFloat() / 1000)
        putDeviceInformation(params)
        firebaseAnalytics.logEvent("left_tunnel_with_0_speed", params)
    }

    fun batteryOptimizationEvent(context: Context, type: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Inside apply, this refers to the new bundle, so putDeviceInformation fills it in place
        // before logging.
        val params = Bundle().apply {
            putString("type", type)
            putDeviceInformation(this)
        }
        firebaseAnalytics.logEvent("battery_optimization", params)
    }

    @JvmStatic
    fun trackRatingEvent(context: Context, firstInteraction: RatingHandler.FirstInteraction, secondInteraction: RatingHandler.SecondInteraction, dismissCount: Int) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            putString("first_interaction", firstInteraction.toString())
            putString("second_interaction", secondInteraction.toString())
            putInt("dismiss_count", dismissCount)
        }
        firebaseAnalytics.logEvent("app_rating_view", params)
    }

    @JvmStatic
    fun logInfoBannerShown(context: Context, androidVersion: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            putString("android_version", androidVersion)
        }
        firebaseAnalytics.logEvent("info_banner_shown", params)
    }

    @JvmStatic
    fun logInfoBannerClicked(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("info_banner_clicked", null)
    }

    @JvmStatic
    fun carDetectionEnabled(context: Context, bluetoothDevice: BluetoothDeviceWrapper) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            putString("selected_bluetooth_device_name", bluetoothDevice.name)
            putString("selected_bluetooth_device_address", bluetoothDevice.address)
        }
        firebaseAnalytics.logEvent("car_detection_activated", params)
    }

    @JvmStatic
    fun carDetectionDisabled(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("car_detection_deactivated", null)
    }

    @JvmStatic
    fun disconnectedWithBluetoothDevice(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("car_detection_disconnected", null)
    }

    @JvmStatic
    fun connectedWithBluetoothDevice(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("car_detection_connected", null)
    }

}
