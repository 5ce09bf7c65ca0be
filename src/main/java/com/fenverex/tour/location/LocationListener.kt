/*
 * Shares one fused-location subscription among several callers by reference counting. The first
 * registerLocationUpdates call starts fused updates and a GNSS status callback. Later calls only
 * raise the counter. Each unregisterLocationUpdates call lowers the counter, and the updates stop
 * when it reaches zero. Every location, whether live or the cached last fix, goes out through the
 * same LOCATION_CHANGED broadcast. Registering also broadcasts the last known location right away.
 */
package com.fenverex.tour.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.location.GnssStatusCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.tour.R
import com.fenverex.tour.data.Broadcast
import com.fenverex.tour.extensions.android.LocationFormatKt.format
import com.fenverex.tour.util.LocationHelper
import java.util.concurrent.Executors
import javax.inject.Singleton
import org.slf4j.LoggerFactory

/**
 * The class acts as its own fused LocationCallback, so the same instance is passed both when
 * requesting updates and when removing them.
 */
@Singleton
class LocationListener(private val context: Context,  private val firebaseCrashlytics: FirebaseCrashlytics) :
    LocationCallback() {

    private val logger = LoggerFactory.getLogger(LocationListener::class.java)
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Counts outstanding register calls. It is only read or changed inside synchronized(this).
     */
    private var requestedLocationUpdates = 0
    /**
     * This is the last logged satellite count. It is written on the GNSS executor thread.
     */
    private var satelliteCount = 0

    /**
     * Asks for updates at intervals of 1000 ms or more, and only after the device has moved at
     * least 10 meters. The priority value 100 is passed unchanged.
     */
    private val locationRequest = LocationRequest.Builder(1000)
        .setMinUpdateIntervalMillis(1000)
        .setPriority(100)
        .setMinUpdateDistanceMeters(10f)
        .build()

    /**
     * The settings check is built from the same request that registration uses, so both refer to
     * the same requirements.
     */
    private val locationSettingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .setAlwaysShow(true)
        .build()

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * A single thread, so GNSS callbacks run one at a time and never on the main thread.
     */
    private val gnssStatusCallbackExecutor = Executors.newSingleThreadExecutor()

    /**
     * Only returns the pending check. Acting on a failed or unresolved result is up to the caller.
     */
    fun checkLocationSettings(): Task<LocationSettingsResponse> {
        val settings = LocationServices.getSettingsClient(context)
        return settings.checkLocationSettings(locationSettingsRequest)
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // Only the newest location in a batch is broadcast; any earlier ones in the same result
        // are dropped.
        locationResult.lastLocation?.let {
            broadcastLocation(it)
        }
    }

    @SuppressLint("MissingPermission")
    fun registerLocationUpdates() {
        logger.info("registerLocationUpdates called")

        // Without permission, the method returns before the counter changes, so a refused call
        // does not count as a registration.
        if (!LocationHelper.checkLocationPermission(context)) {
            logger.info("LocationService has to be stopped. Permission no longer granted.")
            return
        }

        synchronized(this) {
            // Only the step from 0 to 1 starts updates. For example, two register calls give count
            // 2 with one subscription. One unregister leaves 1, and updates keep running. A second
            // unregister reaches 0, and updates are removed.
            if (++requestedLocationUpdates == 1) {

                logger.debug("requesting Location Updates")

                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    this,
                    null
                )

                // Int.MIN_VALUE cannot equal a real satellite count, so the first status after
                // each registration is always logged.
                satelliteCount = Int.MIN_VALUE
                LocationManagerCompat.registerGnssStatusCallback(
                    locationManager,
                    gnssStatusCallbackExecutor,
                    gnssStatusCallback
                )
            }
            // This runs on every register call, even when updates were already active, so each new
            // caller gets a position without waiting for the next fix.
            broadcastLastLocation()
        }
    }

    @SuppressLint("MissingPermission")
    fun unregisterLocationUpdates() {
        logger.info("unregisterLocationUpdates called")

        // Only fine location is checked here. Returning early leaves the counter unchanged.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            logger.info("LocationService has to be stopped. Permission 'ACCESS_FINE_LOCATION' no longer granted")
            return
        }

        synchronized(this) {
            // Clamping at zero means extra unregister calls cannot push the count negative. A
            // negative count would stop the next register call from reaching 1. For example, 0
            // goes to -1, which is reset to 0, and the next register then starts updates.
            if (--requestedLocationUpdates < 0) requestedLocationUpdates = 0
            if (requestedLocationUpdates == 0) {
                fusedLocationClient.removeLocationUpdates(this)
                logger.debug("removing location Updates")

                // Fused updates have already been removed by this point. A SecurityException here
                // is only recorded in Crashlytics.
                try {
                    LocationManagerCompat.unregisterGnssStatusCallback(
                        locationManager,
                        gnssStatusCallback
                    )
                } catch (e: SecurityException) {
                    firebaseCrashlytics.log("Location service was started without the necessary permission")
                }
            }

        }
    }

    /**
     * Calling this method does not register any location updates.
     */
    @SuppressLint("MissingPermission")
    fun requestSingleLocationUpdate() {
        logger.info("requestSingleLocationUpdate called")

        broadcastLastLocation()
    }

    @SuppressLint("MissingPermission")
    private fun broadcastLastLocation() {
        // The permission check comes first; otherwise the method only logs.
        if (LocationHelper.checkLocationPermission(context)) {
            logger.debug("broadcasting last known location")
            // The task completes after this method returns. A null last location is skipped, and a
            // failure is only logged.
            fusedLocationClient.lastLocation
                .addOnSuccessListener {
                    if (it != null) {
                        broadcastLocation(it)
                    }
                }
                .addOnFailureListener { logger.warn(it.message) }
        } else {
            logger.info("Location Permission no longer granted.")
        }
    }


    private fun broadcastLocation(location: Location) {
        logger.debug(format(location) + " received")
        // Live updates and cached fixes both go out through this broadcast.
        Broadcast.LOCATION_CHANGED.send(context, location)
    }

    private val gnssStatusCallback = object : GnssStatusCompat.Callback() {
        override fun onStarted() {
            logger.debug("GNSS started")
        }

        override fun onStopped() {
            logger.debug("GNSS stopped")
        }

        override fun onFirstFix(ttffMillis: Int) {
            logger.debug("GNSS first fix after {}", ttffMillis)
        }

        override fun onSatelliteStatusChanged(status: GnssStatusCompat) {
            // A log line is written only when the count differs from the last one logged.
            if (status.satelliteCount != satelliteCount) {
                satelliteCount = status.satelliteCount
                logger.debug("GPS fixed satellites changed: {}", satelliteCount)
            }
        }
    }

    companion object {
        /**
         * Explains why location access is needed and offers the app's system settings page. The
         * negative button calls cancel(), which runs the given onCancelListener. The positive
         * button starts settings with requestCode, so the activity can check again in
         * onActivityResult. It then calls dismiss(), which does not run the cancel listener.
         */
        fun showPermissionRationaleDialog(
            activity: Activity,
            requestCode: Int,
            onCancelListener: DialogInterface.OnCancelListener,
        ) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.location_permission_rationale_dialog_title))
                .setMessage(activity.getString(R.string.location_permission_rationale_dialog_message))
                .setOnCancelListener(onCancelListener)
                .setNegativeButton(activity.getString(R.string.location_permission_rationale_not_now)) { dialog, _ ->
                    dialog.cancel()
                }
                .setPositiveButton(activity.getString(R.string.location_permission_rationale_open_settings)) { dialog, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivityForResult(intent, requestCode)
                    dialog.dismiss()
                }
                .show()
        }
    }
}
