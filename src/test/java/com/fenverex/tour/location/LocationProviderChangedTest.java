/*
 * Toggles the device location setting under a running recording and checks the reaction. Switching
 * it off halts recording, posts the location-settings notification and stops
 * RecordingForegroundService. Switching it back on removes the notification but does not resume
 * recording. location() changes both the overall switch and the GPS provider, then runs the main
 * looper so the resulting broadcast is handled before the test asserts. The second test turns
 * location off first and shows that switching recording on then halts at once.
 */
package com.fenverex.tour.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.RecordingSwitch;
import com.fenverex.tour.testing.StartedServices;
import com.fenverex.tour.testing.TrialSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class LocationProviderChangedTest {

    private AppApplication app;
    private final StartedServices services = new StartedServices();
    private ShadowNotificationManager notifications;

    @Before
    public void freeTrial() throws Exception {
        app = TrialSetup.freeTrial();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The user switches location on or off (the settings broadcast PROVIDERS_CHANGED for the provider). */
    private void location(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(on);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationOffStopsRecordingUntilItIsBack() throws Exception {
        location(true);
        // Location has to be on first; otherwise switching recording on halts straight away, as
        // the second test shows.
        RecordingSwitch.on(services, 500);
        assertEquals(TrackingState.Running, app.preferences.getTrackingState());

        location(false);
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        assertNotNull(notifications.getNotification(NotificationController.LOCATION_SETTINGS_NOTIFICATION_ID));
        // The stop action is the first intent delivered to the service after location went off.
        assertEquals("stop_service_and_recording", services.deliver(RecordingForegroundService.class).get(0).getAction());
        // No instance of the service is left running.
        assertNull(services.get(RecordingForegroundService.class));

        location(true);
        assertNull(notifications.getNotification(NotificationController.LOCATION_SETTINGS_NOTIFICATION_ID));
        // Halted is kept: getting location back alone does not resume recording.
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
    }

    @Test
    public void recordingSwitchedOnWithLocationOffStopsAtOnce() throws Exception {
        location(false);
        RecordingSwitch.on(services, 500);
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        assertNotNull(notifications.getNotification(NotificationController.LOCATION_SETTINGS_NOTIFICATION_ID));
    }
}
