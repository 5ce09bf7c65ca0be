/*
 * Drives the tracking switch of NavigationDrawerActivity through one recording. The first touch
 * opens SetMileageActivity, whose confirmed mileage sets tracking to Running and starts
 * RecordingForegroundService. Three simulated GPS fixes then become way points of the current
 * tour, and a second touch halts tracking and closes the tour. Intents sent to the service are
 * read back through StartedServices. TrackingThread.settle is called with the screen's tracking
 * service after each fix and after stopping, before any result is checked.
 */
package com.fenverex.tour.ui.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.location.RecordingForegroundService;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.StartedServices;
import com.fenverex.tour.testing.TrackingThread;
import com.fenverex.tour.testing.TrialSetup;
import com.fenverex.tour.ui.NavigationDrawerActivity;
import com.fenverex.tour.ui.SetMileageActivity;
import com.fenverex.tour.ui.viewelements.DigitsPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowService;

@RunWith(AppTestRunner.class)
public class TrackingSwitchTest {

    /**
     * A down and an up at the view's corner with one timestamp make a tap through the view's touch
     * handling. idle() then runs what the tap posted to the main thread.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchSetsMileageThenRecordsFixesAndStops() throws Exception {
        AppApplication app = TrialSetup.freeTrial();
        StartedServices services = new StartedServices();
        NavigationDrawerActivity main = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        View trackingSwitch = main.findViewById(R.id.switchTrackingEnabled);

        touch(trackingSwitch);
        Intent setMileage = shadowOf(main).getNextStartedActivity();
        assertEquals(SetMileageActivity.class.getName(), setMileage.getComponent().getClassName());
        // The first touch with tracking off opens the mileage screen with this action; the tour
        // starts only there.
        assertEquals("set_car_mileage", setMileage.getAction());

        ActivityController<SetMileageActivity> screen = Robolectric.buildActivity(SetMileageActivity.class, setMileage).setup();
        SetMileageActivity mileage = screen.get();
        assertNull(ShadowDialog.getLatestDialog());  // Play services found: no error dialog
        ((DigitsPicker) mileage.findViewById(R.id.digitsPickerMileage)).setNumber(12345);
        mileage.findViewById(R.id.buttonStartTour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // more than 1000 above the car's mileage: confirmed
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mileage.isFinishing());
        // The screen is finished here, but its trackingService is still used below to settle the
        // recording.
        screen.pause().stop().destroy();
        assertEquals(12345, app.carService.getSelectedCar().getUnitAwareMileage());
        assertEquals(TrackingState.Running, app.preferences.getTrackingState());

        // get(0) is the first intent handed to the service since the previous deliver.
        assertEquals("start_service_and_recording", services.deliver(RecordingForegroundService.class).get(0).getAction());
        ShadowService service = shadowOf(services.get(RecordingForegroundService.class));
        assertEquals(NotificationController.ONGOING_NOTIFICATION_ID, service.getLastForegroundNotificationId());
        assertFalse(service.isForegroundStopped());
        assertEquals(main.getString(R.string.tracking_state_on), ((TextView) main.findViewById(R.id.title)).getText().toString());

        // Metres 0, 150 and 300 give three fixes. Dividing by 111_195 m per degree of latitude
        // moves each fix 150 m north.
        for (int metres = 0; metres <= 300; metres += 150) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(48.2 + metres / 111_195.0);
            fix.setLongitude(16.37);
            fix.setTime(System.currentTimeMillis() + metres * 100L);  // 15 s apart, at 10 m/s
            // 150 * 100_000_000 ns is the same 15 s step on the elapsed-realtime clock.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + metres * 100_000_000L);
            fix.setAccuracy(8f);
            fix.setSpeed(10f);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            TrackingThread.settle(mileage.trackingService);
        }
        Tour tour = app.tourService.getCurrentTour(app.carService.getSelectedCar());
        assertEquals(3, tour.getWayPoints().size());
        // Two steps of 150 m give 300 m, within 2 m for the degree conversion.
        assertEquals(300, tour.getDistance(), 2);

        touch(trackingSwitch);
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        // Stopping reaches the service as one more intent, after which StartedServices holds no
        // running instance.
        assertEquals("stop_service_and_recording", services.deliver(RecordingForegroundService.class).get(0).getAction());
        assertNull(services.get(RecordingForegroundService.class));
        TrackingThread.settle(mileage.trackingService);
        assertNull(app.tourService.getCurrentTour(app.carService.getSelectedCar()));
        // getMileage is in metres: 12345 km entered is 12_345_000 m, plus the 300 m recorded gives
        // 12_345_300.
        assertEquals(12_345_300, app.carService.getSelectedCar().getMileage(), 2);
        assertEquals(main.getString(R.string.tracking_state_off), ((TextView) main.findViewById(R.id.title)).getText().toString());
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification under the ongoing id is still posted after the service has stopped.
        assertNotNull(shadowOf(notificationManager).getNotification(NotificationController.ONGOING_NOTIFICATION_ID));
    }
}
