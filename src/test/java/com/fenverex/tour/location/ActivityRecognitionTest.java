/*
 * Drives the tracking service with activity-recognition results and one GPS fix to check when a
 * new tour gets its inaccurate-waypoints flag. The tests tie that flag to how long driving was
 * detected before the first fix. Each result pairs the chosen activity with an IN_VEHICLE entry of
 * its own confidence and is stamped relative to start. firstFix then sends a fast, accurate GPS
 * fix and reads back the tour it opened. Recording is switched on before every test; once it is
 * switched off, results reach no listener.
 */
package com.fenverex.tour.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.RecordingSwitch;
import com.fenverex.tour.testing.StartedServices;
import com.fenverex.tour.testing.TrackingThread;
import com.fenverex.tour.testing.TrialSetup;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ActivityRecognitionTest {

    private AppApplication app;
    private final StartedServices services = new StartedServices();
    private TrackingService trackingService;
    private long start;

    @Before
    public void recording() throws Exception {
        app = TrialSetup.freeTrial();
        trackingService = RecordingSwitch.on(services, 500);
        // Five minutes back, so every stamp used here, at most 100 s after start, still lies in
        // the past.
        start = System.currentTimeMillis() - 5 * 60_000;
    }

    /** What the device's detector reports {@code seconds} after the start; returns how many listeners got it. */
    private int detected(int seconds, int type, int confidence, int vehicleConfidence) throws Exception {
        // Passing vehicleConfidence separately lets a test report, say, STILL at 100 together with
        // IN_VEHICLE at 40.
        ActivityRecognitionResult result = new ActivityRecognitionResult(Arrays.asList(
                new DetectedActivity(type, confidence), new DetectedActivity(DetectedActivity.IN_VEHICLE, vehicleConfidence)),
                start + seconds * 1000L, SystemClock.elapsedRealtime());
        int sent = ActivityRecognitionClient.sendResult(app, result);
        // Lets the tracking service handle the result before the caller asserts on it.
        TrackingThread.settle(trackingService);
        return sent;
    }

    /** The first fast fix, {@code seconds} after the start: the tour starts. */
    private Tour firstFix(int seconds) throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.2);
        location.setLongitude(16.37);
        // Stamped on the same timeline as the results, so seconds here and in detected() compare
        // directly.
        location.setTime(start + seconds * 1000L);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setAccuracy(5f);
        // 15 m/s with 5 m accuracy: a fix that opens a tour, which the tests then read.
        location.setSpeed(15f);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TrackingThread.settle(trackingService);
        return app.tourService.getCurrentTour(app.carService.getSelectedCar());
    }

    @Test
    public void drivingForAMinuteBeforeTheTourMarksItStartedLate() throws Exception {
        assertEquals(1, detected(0, DetectedActivity.IN_VEHICLE, 90, 90));
        // Driving was detected 90 s before the first fix, enough to flag the tour.
        assertTrue(firstFix(90).getInaccurateWaypoints());

        trackingService.disableRecording(true);
        TrackingThread.settle(trackingService);
        assertEquals(0, detected(100, DetectedActivity.IN_VEHICLE, 90, 90));  // no longer asked for
    }

    @Test
    public void stillClearsDrivingUnlessItRepeatsTheLastResult() throws Exception {
        detected(0, DetectedActivity.IN_VEHICLE, 90, 90);
        detected(0, DetectedActivity.STILL, 100, 0);   // same time as the last result: ignored
        detected(10, DetectedActivity.IN_VEHICLE, 60, 60);  // between 50 and 75: driving goes on
        detected(20, DetectedActivity.STILL, 100, 40);  // below 50: driving ended
        // A new driving period starts here; the earlier one ended at 20 s and does not count
        // toward the fix at 90 s.
        detected(50, DetectedActivity.IN_VEHICLE, 80, 80);
        assertFalse(firstFix(90).getInaccurateWaypoints());  // driving for 40 s only
    }
}
