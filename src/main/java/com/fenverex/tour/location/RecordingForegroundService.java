/*
 * Runs an Android foreground service whose behaviour is chosen by the action string on each start
 * intent. Depending on that action, it shows a waiting or tracking notification, starts or stops
 * tracking through TrackingService, and takes itself out of the foreground and stops. The static
 * Companion methods build these intents: the two actions that begin the service go through
 * ContextCompat.startForegroundService, and the others go through plain startService. An intent
 * without an action, which is what the system delivers when it recreates a sticky service, makes
 * it call enableRecording and stop itself if that fails.
 */
package com.fenverex.tour.location;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.fenverex.tour.notification.NotificationController;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Foreground service that starts and stops the car detection and the recording depending on the action of the start intent.
 */
public final class RecordingForegroundService extends Hilt_RecordingForegroundService {

    /**
     * Singleton holding the intent-building helpers, created once when the class loads through the
     * marker constructor with null.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The logger is keyed on the Companion class, so lines from both the service and its helpers
     * appear under that one name.
     */
    private static final Logger logger = LoggerFactory.getLogger(Companion.class);

    /**
     * Written directly by RecordingForegroundService_MembersInjector; code reads it through the
     * getter so that an unset field fails with a named exception.
     */
    public NotificationController notificationController;

    /**
     * Also written by the members injector and read only through
     * getTrackingService$app_publicRelease.
     */
    public TrackingService trackingService;

    /**
     * Returns the injected controller. When the field is still null, Intrinsics.throwUninitializedPropertyAccessException is called with the
     * field name and then null is returned.
     */
    public final NotificationController getNotificationController$app_publicRelease() {
        NotificationController notificationController = this.notificationController;
        if (notificationController != null) {
            return notificationController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationController");
        return null;
    }

    /**
     * Same pattern as the notification getter: an unset field ends in the Kotlin
     * uninitialized-property exception, which always throws, so the trailing return null is never
     * reached.
     */
    public final TrackingService getTrackingService$app_publicRelease() {
        TrackingService trackingService = this.trackingService;
        if (trackingService != null) {
            return trackingService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackingService");
        return null;
    }

    /**
     * Returning null means clients cannot bind, so the service is driven only by start intents;
     * the null check throws if the platform passes a null intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("--- RecordingForegroundService created ---");
    }

    @Override
    public void onDestroy() {
        logger.debug("--- RecordingForegroundService destroyed ---");
        super.onDestroy();
    }

    /**
     * The return value tells the system what to do if it kills the process: START_STICKY on the
     * start actions gets the service recreated with a null intent, while START_NOT_STICKY on the
     * stop actions does not.
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        logger.debug("onStartCommand (intent=" + intent + ")");

        // A null intent and an intent without an action both end up in the else branch.
        final String action = intent != null ? intent.getAction() : null;

        if (action != null) {
            switch (action) {
                case "start_service_only": {
                    logger.info("=== RecordingForegroundService started ===");
                    // Only the waiting notification is shown here; tracking itself is not started
                    // by this action.
                    getNotificationController$app_publicRelease().showForegroundWaitingNotification(this);
                    return START_STICKY;
                }
                case "stop_service_only": {
                    stopService();
                    logger.info("=== RecordingForeGroundService stopped ===");
                    return START_NOT_STICKY;
                }
                case "start_recording_only": {
                    logger.info("=== Recording started ===");
                    getTrackingService$app_publicRelease().startTracking();
                    return START_STICKY;
                }
                case "stop_recording_only": {
                    getTrackingService$app_publicRelease().stopTracking();
                    logger.info("=== Recording stopped ===");
                    return START_NOT_STICKY;
                }
                // Tracking is started before the notification switches to the tracking-active
                // form.
                case "start_service_and_recording": {
                    logger.info("=== RecordingForegroundService and Recording started ===");
                    getTrackingService$app_publicRelease().startTracking();
                    getNotificationController$app_publicRelease().showTrackingActiveNotification(this);
                    return START_STICKY;
                }
                // The service leaves the foreground and requests its own stop before tracking is
                // stopped; stopSelf does not end the service synchronously, so stopTracking still
                // runs here.
                case "stop_service_and_recording": {
                    stopService();
                    getTrackingService$app_publicRelease().stopTracking();
                    logger.info("=== RecordingForegroundService and Recording stopped ===");
                    return START_NOT_STICKY;
                }
                default: {
                    // The intent is non-null here because action was non-null, so getAction cannot
                    // fail; the exception propagates out of onStartCommand.
                    throw new IllegalArgumentException("Invalid action: " + intent.getAction());
                }
            }
        } else {
            // no action given, e.g. after a restart by the system
            final boolean enable = getTrackingService$app_publicRelease().enableRecording(false, false);
            logger.debug("enable recording with success: " + enable);

            // When enabling fails, the service leaves the foreground and stops. When it succeeds,
            // enableRecording starts this service again with an action that shows the notification.
            if (!enable) {
                stopService();
            }
        }
        // Reached only from the no-action branch, so a restarted service is not made sticky again
        // by this call.
        return START_NOT_STICKY;
    }

    private void stopService() {
        // STOP_FOREGROUND_DETACH leaves the notification showing after the service leaves the
        // foreground instead of removing it, and stopSelf then ends the service.
        ServiceCompat.stopForeground(this, STOP_FOREGROUND_DETACH);
        stopSelf();
    }

    public static final class Companion {
        /**
         * Marker constructor used only by the static field initializer; it delegates to the
         * private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() { }

        public final void startCarDetection(@NotNull final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            logger.debug("starting RecordingForegroundService requested by " + context);

            final Intent intent = new Intent(context, RecordingForegroundService.class);
            intent.setAction("start_service_only");
            // On Android 8 and later, the platform expects a service started this way to call
            // startForeground shortly after, or it stops the app.
            ContextCompat.startForegroundService(context, intent);
        }

        public final void stopRecording(@NotNull final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            logger.debug("stopping Recording requested by " + context);

            final Intent intent = new Intent(context, RecordingForegroundService.class);
            intent.setAction("stop_recording_only");
            // Uses plain startService because this action does not begin a foreground service; on
            // Android 8 and later this can throw IllegalStateException if the app is in the
            // background and the service is not already running.
            context.startService(intent);
        }

        public final void startRecording(@NotNull final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            logger.debug("starting Recording requested by " + context);

            final Intent intent = new Intent(context, RecordingForegroundService.class);
            intent.setAction("start_recording_only");
            context.startService(intent);
        }

        public final void startServiceAndRecording(@NotNull final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            logger.debug("starting RecordingForegroundService and Recording requested by " + context);

            final Intent intent = new Intent(context, RecordingForegroundService.class);
            intent.setAction("start_service_and_recording");
            // Goes through startForegroundService like startCarDetection, since this action also
            // shows a notification for the foreground.
            ContextCompat.startForegroundService(context, intent);
        }

        public final void stopServiceAndRecording(@NotNull final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            logger.debug("stopping RecordingForegroundService and Recording requested by " + context);

            final Intent intent = new Intent(context, RecordingForegroundService.class);
            intent.setAction("stop_service_and_recording");
            // Sent with plain startService, so it relies on the same background-start rules as
            // stopRecording.
            context.startService(intent);
        }
    }
}
