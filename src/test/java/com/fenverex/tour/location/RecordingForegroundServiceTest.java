/*
 * Simulates the system restarting RecordingForegroundService after the recording's process died,
 * marked by the Terminated state. It checks that recording resumes only when fine-location
 * permission is granted. Without the permission the state becomes Halted, the location-permissions
 * notification is posted and no service instance is left. With it, the state becomes Running and
 * the service receives the start action.
 */
package com.fenverex.tour.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.StartedServices;
import com.fenverex.tour.testing.TrialSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class RecordingForegroundServiceTest {

    @Test
    public void restartedBySystemResumesRecordingOnlyWithLocationPermission() throws Exception {
        AppApplication app = TrialSetup.freeTrial();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        StartedServices services = new StartedServices();
        app.preferences.setTrackingState(TrackingState.Terminated);  // what the app start makes of a recording whose process died

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Restarts the service as the system would after its process died.
        services.restart(RecordingForegroundService.class);
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        assertNotNull(notifications.getNotification(NotificationController.LOCATION_PERMISSIONS_NOTIFICATION_ID));
        assertNull(services.get(RecordingForegroundService.class));

        // Put back to Terminated because the denied restart left it Halted; the second restart
        // must begin from the same state as the first.
        app.preferences.setTrackingState(TrackingState.Terminated);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        services.restart(RecordingForegroundService.class);
        assertEquals(TrackingState.Running, app.preferences.getTrackingState());
        // The first intent the restarted service gets is the start action.
        assertEquals("start_service_and_recording", services.deliver(RecordingForegroundService.class).get(0).getAction());
        assertNotNull(services.get(RecordingForegroundService.class));
    }
}
