package com.fenverex.tour.location

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.isActive
import com.fenverex.tour.notification.NotificationController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Registered by RecordingStateReceiver once recording is on, and kept after it stops. When location is switched off,
 * recording stops and a notification leads to the location settings; when it is back, that
 * notification is removed.
 */
@AndroidEntryPoint
class LocationProviderChangedReceiver : Hilt_LocationProviderChangedReceiver() {

    private val logger = LoggerFactory.getLogger(LocationProviderChangedReceiver::class.java)

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var notificationController: NotificationController

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var trackingService: TrackingService

    override fun onReceive(context: Context, intent: Intent) {
        // The injected fields are set inside this call.
        super.onReceive(context, intent)

        if (intent.action != LocationManager.PROVIDERS_CHANGED_ACTION) {
            return
        }

        // The same check as when recording starts: are the location settings good enough?
        locationListener.checkLocationSettings()
            .addOnSuccessListener {
                logger.info("location provider changed: location available")
                notificationController.dismissLocationSettingsNotification()
            }
            .addOnFailureListener {
                logger.info("location provider changed: location not available")
                if (preferences.trackingState.isActive()) {
                    trackingService.disableRecording(false)
                    notificationController.showLocationSettingsNotification()
                }
            }
    }
}
