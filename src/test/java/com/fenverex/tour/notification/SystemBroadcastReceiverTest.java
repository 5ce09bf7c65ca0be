/*
 * Checks what the app does after a boot or a package replacement, depending on the stored tracking
 * state and the API level. On the current SDK, Terminated turns into Halted and the user gets a
 * notification. Below Android 11 the recording is set Running again and location updates are
 * requested. Each broadcast runs to completion inside send before the assertions.
 */
package com.fenverex.tour.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class SystemBroadcastReceiverTest {

    @Test
    public void bootAndUpdateTellTheUserOrRestoreTheRecordingByApiLevel() throws Exception {
        Tours.freeTrial();
        AppApplication app = Tours.app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 11 and newer: a recording the system ended is halted and the user is told
        app.preferences.setTrackingState(TrackingState.Terminated);
        // Starting from Terminated, the boot broadcast leaves Halted and posts the termination
        // notification, whose title is the device-restart string.
        send(app, Intent.ACTION_BOOT_COMPLETED);
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        Notification told = shadowOf(notifications).getNotification(NotificationController.TRACKING_TERMINATION_NOTIFICATION_ID);
        assertEquals(app.getString(R.string.tracking_terminated_because_device_restarted),
                told.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // a recording the user halted stays halted, silently
        notifications.cancelAll();
        // cancelAll ran first, so a null notification afterwards proves this broadcast posted
        // nothing. The state was already Halted and stays that way.
        send(app, Intent.ACTION_MY_PACKAGE_REPLACED);
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        assertNull(shadowOf(notifications).getNotification(NotificationController.TRACKING_TERMINATION_NOTIFICATION_ID));

        // below Android 11 the recording is restored: its state change reaches the recording-state
        // receiver, which asks for location fixes again
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field. ReflectionHelpers overwrites it so that the code under
        // test takes its pre-Android 11 branch (Q is API 29).
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            app.preferences.setTrackingState(TrackingState.Terminated);
            send(app, Intent.ACTION_MY_PACKAGE_REPLACED);
        } finally {
            // The real SDK level is restored in finally, so it comes back even if send throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The assertions can run after the SDK is restored because send has already idled the main
        // looper, so the receivers have finished.
        assertEquals(TrackingState.Running, app.preferences.getTrackingState());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A non-empty list of GPS requests shows that the recording-state receiver reacted to
        // Running by asking for location fixes.
        assertFalse(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    private static void send(AppApplication app, String action) {
        app.sendBroadcast(new Intent(action));
        // Idling runs the matching receivers, and anything they post, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
