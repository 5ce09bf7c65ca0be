package com.fenverex.tour.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionResult
import javax.inject.Singleton
import org.slf4j.LoggerFactory

/**
 * Requests activity recognition updates from Play services. The results arrive at
 * [ActivityRecognitionReceiver], which hands them on inside the app as the local broadcast
 * ACTIVITY_RECOGNITION (extra "result") that TrackingService listens for.
 */
@Singleton
class ActivityRecognitionListener(private val context: Context) {

    private val logger = LoggerFactory.getLogger(ActivityRecognitionListener::class.java)

    private val activityRecognitionClient = ActivityRecognition.getClient(context)

    /**
     * Mutable, because Play services adds the result to the intent when it sends it.
     */
    private val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        Intent(context, ActivityRecognitionReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
    )

    /**
     * Without the permission nothing is requested.
     */
    @SuppressLint("MissingPermission")
    fun activateActivityRecognition() {
        if (!checkActivityRecognitionPermission()) {
            logger.info("activity recognition not activated: permission not granted")
            return
        }
        activityRecognitionClient.requestActivityUpdates(DETECTION_INTERVAL_MILLIS, pendingIntent)
            .addOnSuccessListener { logger.debug("activity recognition activated") }
            .addOnFailureListener { logger.warn("activity recognition could not be activated", it) }
    }

    @SuppressLint("MissingPermission")
    fun removeActivityRecognition() {
        if (!checkActivityRecognitionPermission()) {
            return
        }
        activityRecognitionClient.removeActivityUpdates(pendingIntent)
            .addOnSuccessListener { logger.debug("activity recognition removed") }
            .addOnFailureListener { logger.warn("activity recognition could not be removed", it) }
    }

    /**
     * The runtime permission exists from Android 10; before that it is granted with the app.
     */
    fun checkActivityRecognitionPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED

    fun requestActivityRecognitionPermission(activity: Activity, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), requestCode)
        }
    }

    /**
     * Receives the results of Play services (declared in the manifest) and sends each one on as
     * the local broadcast ACTIVITY_RECOGNITION.
     */
    class ActivityRecognitionReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (ActivityRecognitionResult.hasResult(intent)) {
                val result = ActivityRecognitionResult.extractResult(intent)
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("ACTIVITY_RECOGNITION").putExtra("result", result))
            }
        }
    }

    companion object {
        private const val DETECTION_INTERVAL_MILLIS = 10_000L
    }
}
