/*
 * Receiver that reacts to device boot and to replacement of the app package by checking whether
 * location tracking was left in the Terminated state. onReceive first lets the Hilt base inject
 * the fields. It then picks a label and a localized message for the action and hands both to
 * actionAppTerminated. That method reads the tracking state from Preferences. On newer platforms
 * it switches the state to Halted, broadcasts the change, refreshes the ongoing notification and
 * shows a notice; on older ones it restarts recording.
 */
package com.fenverex.tour.notification;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenverex.tour.R;
import com.fenverex.tour.data.Broadcast;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.location.TrackingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Restores location recording after boot or an app update if tracking was terminated.
 * On Android 11 and newer the user is notified instead.
 * We do not start when tracking state is set to paused or halted.
 */
public final class SystemBroadcastReceiver extends Hilt_SystemBroadcastReceiver {

    private final Logger logger = LoggerFactory.getLogger(SystemBroadcastReceiver.class);

    public CarService carService;
    public NotificationController notificationController;
    public Preferences preferences;
    public TrackingService trackingService;

    public SystemBroadcastReceiver() {
    }

    public final NotificationController getNotificationController() {
        NotificationController notificationController = this.notificationController;
        if (notificationController != null) return notificationController;
        Intrinsics.throwUninitializedPropertyAccessException("notificationController");
        return null;
    }

    public final Preferences getPreferences() {
        Preferences preferences = this.preferences;
        if (preferences != null) return preferences;
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }

    public final TrackingService getTrackingService() {
        TrackingService trackingService = this.trackingService;
        if (trackingService != null) return trackingService;
        Intrinsics.throwUninitializedPropertyAccessException("trackingService");
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This call must come first, because the base class injects the fields that the getters
        // need, and they throw if it has not run.
        super.onReceive(context, intent);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        String action = intent.getAction();

        // Any other action, or a missing action, is ignored.
        if (action != null) {
            switch (action) {
                case Intent.ACTION_BOOT_COMPLETED:
                    String trackingRestoredAfterBCMessage = context.getString(R.string.tracking_terminated_because_device_restarted);
                    Intrinsics.checkNotNullExpressionValue(trackingRestoredAfterBCMessage, "getString(...)");
                    actionAppTerminated(context, "BootCompleted", trackingRestoredAfterBCMessage);
                    break;
                case Intent.ACTION_MY_PACKAGE_REPLACED:
                    String trackingRestoredAfterUpdateMessage = context.getString(R.string.tracking_terminated_because_app_was_update);
                    Intrinsics.checkNotNullExpressionValue(trackingRestoredAfterUpdateMessage, "getString(...)");
                    actionAppTerminated(context, "MyPackageReplaced", trackingRestoredAfterUpdateMessage);
                    break;
            }
        }
    }

    /**
     * The intent parameter is only a label for log lines, not an Intent; the third parameter is
     * the text shown to the user on the notification path.
     */
    private final void actionAppTerminated(Context context, String intent, String trackingRestoredAfterBCMessage) {
        logger.info("=== " + intent + " ===");

        // Any state other than Terminated leaves tracking untouched.
        if (getPreferences().getTrackingState() == TrackingState.Terminated) {

            // VERSION_CODES.R is API 30, which is Android 11. From that level on, recording is not
            // restarted here; on earlier levels it is restarted directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                logger.warn(intent + ": trackingState = Terminated - cannot restore tracking on Android 11 and newer - displaying notification");

                // Storing Halted first means a later boot or update finds Halted rather than
                // Terminated and does not notify again.
                getPreferences().setTrackingState(TrackingState.Halted);
                // The change is announced and the ongoing notification refreshed only after the
                // new state is stored, and before the user-facing notice is shown.
                Broadcast.RECORDING_STATE_CHANGED.INSTANCE.send(context, false, false);
                getNotificationController().updateOngoingNotification();

                // inform user
                getNotificationController().showTrackingTerminatedNotification(trackingRestoredAfterBCMessage);
            } else {
                logger.info(intent + ": trackingState = Terminated - restoring location tracking");
                // Both flags are passed as false here, while the start_recording path in
                // NotificationIntentService passes true as the first one.
                getTrackingService().enableRecording(false, false);
            }
        }
    }
}
