/*
 * Feeds simulated GPS fixes to the tracking service and checks how a tour is opened, grown,
 * filtered, ended or thrown away. It also checks the car's mileage and the notifications. Each
 * test starts recording through startRecording, after any preference changes it needs. It then
 * sends fixes with fix(), which places them north of a fixed point and settles the service after
 * each. TrackingThread.elapse lets time pass without fixes, and the running, completed or
 * discarded tour is then read back through TourService.
 */
package com.fenverex.tour.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.RecordingSwitch;
import com.fenverex.tour.testing.StartedServices;
import com.fenverex.tour.testing.TrackingThread;
import com.fenverex.tour.testing.TrialSetup;
import com.fenverex.tour.util.FormatUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class GpsRecordingTest {

    private AppApplication app;
    private final StartedServices services = new StartedServices();
    private TrackingService trackingService;
    private ShadowNotificationManager notifications;
    private long start;
    /**
     * Counts fixes so each gets an elapsed-realtime stamp 5 s later than the one before: the third
     * fix is stamped now + 15 s.
     */
    private int fixes;

    @Before
    public void freeTrial() throws Exception {
        app = TrialSetup.freeTrial();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        start = System.currentTimeMillis() - 5 * 60_000;
    }

    private void startRecording() throws Exception {
        trackingService = RecordingSwitch.on(services, 500);
    }

    /** A GPS fix {@code seconds} after the start, {@code north} metres north of the start point. */
    private void fix(int seconds, double north, Float speed, float accuracy) throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // 111 195 m per degree of latitude, so north = 150 moves the fix 150 m.
        location.setLatitude(48.2 + north / 111_195.0);
        location.setLongitude(16.37);
        location.setTime(start + seconds * 1000L);
        fixes++;
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + fixes * 5_000_000_000L);
        location.setAccuracy(accuracy);
        if (speed != null) {
            location.setSpeed(speed);
        }
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TrackingThread.settle(trackingService);
    }

    private Car car() {
        return app.carService.getSelectedCar();
    }

    private Tour currentTour() {
        return app.tourService.getCurrentTour(car());
    }

    @Test
    public void fixesRecordATourThatCompletesAfterStandingStill() throws Exception {
        startRecording();
        // The ongoing notification is posted as soon as recording is on, before any fix.
        assertNotNull(notifications.getNotification(NotificationController.ONGOING_NOTIFICATION_ID));

        fix(0, 0, 10f, 8f);
        Tour tour = currentTour();
        assertNotNull(tour);
        Notification started = notifications.getNotification(NotificationController.TOUR_NOTIFICATION_ID);
        assertEquals(NotificationController.RECORDING_START_CHANNEL_ID, started.getChannelId());

        fix(15, 150, 10f, 8f);
        fix(30, 300, 12f, 8f);
        fix(45, 315, 0.5f, 8f);  // standing: the fix jitters, slowly
        tour = currentTour();
        // Three waypoints and 300 m: the slow fix at 45 s is not added, and its 15 m are not
        // counted.
        assertEquals(3, tour.getWayPoints().size());
        assertEquals(300, tour.getDistance(), 2);
        // The car's mileage is still 500 000 while the tour runs, the same value it keeps when a
        // tour is discarded in a later test.
        assertEquals(500_000, car().getMileage());
        Notification ongoing = notifications.getNotification(NotificationController.ONGOING_NOTIFICATION_ID);
        assertEquals(app.getString(R.string.notification_ongoing_tracking_active,
                        FormatUtils.getFormattedDistance(tour.getDistance(), car().getDistanceUnit())),
                ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        assertEquals(1, TrackingThread.elapse(trackingService));  // two minutes without an accepted fix
        assertNull(currentTour());
        List<Tour> completed = app.tourService.getCompletedTours(car());
        assertEquals(1, completed.size());
        // Once completed, the tour's arrival mileage becomes the car's mileage.
        assertEquals(completed.get(0).getArrivalMileage(), car().getMileage());
        // The arrival is the last accepted fix at 30 s, not the slow one at 45 s.
        assertEquals(start + 30_000, completed.get(0).getArrivalDate().getTimeInMillis());
        Notification done = notifications.getNotification(NotificationController.TOUR_NOTIFICATION_ID);
        assertEquals(NotificationController.RECORDING_COMPLETE_CHANNEL_ID, done.getChannelId());
    }

    @Test
    public void fixesAreFilteredByAccuracySpeedAndTime() throws Exception {
        startRecording();
        fix(0, 0, 10f, 51f);     // too inaccurate
        fix(5, 20, null, 8f);    // no speed
        fix(10, 40, 2.9f, 8f);   // slower than 3 m/s
        fix(2 * 86_400, 60, 10f, 8f);  // more than a day ahead
        assertNull(currentTour());

        // Exactly 3 m/s is accepted where 2.9 was not, so the speed limit is inclusive.
        fix(20, 80, 3f, 8f);
        assertNotNull(currentTour());
        fix(15, 300, 10f, 8f);   // older than the last waypoint
        fix(30, 320, 2f, 8f);    // slow while recording
        fix(40, 340, 10f, 70f);  // inaccurate while recording
        // All three fixes since the start were rejected, so no distance has been added.
        assertEquals(0, currentTour().getDistance());
        fix(50, 480, 10f, 8f);
        // 400 m = 480 - 80: measured from the last accepted fix at 80 m, skipping the rejected
        // ones at 300 to 340 m.
        assertEquals(400, currentTour().getDistance(), 2);
        assertEquals(start + 50_000, currentTour().getArrivalDate().getTimeInMillis());
    }

    @Test
    public void noFixAfterTheLastIsATunnelAndShortToursAreDiscarded() throws Exception {
        startRecording();
        fix(0, 0, 10f, 8f);
        fix(10, 60, 10f, 8f);
        int tourId = currentTour().getId();

        assertEquals(1, TrackingThread.elapse(trackingService));  // no fix at all since: a tunnel
        // In the first test a rejected slow fix came before the elapse and the tour ended; here
        // the same tour is still open.
        assertEquals(tourId, currentTour().getId());

        fix(190, 75, 1f, 8f);    // slow fix after the tunnel: the tour ends, 60 m is too short to keep
        assertNull(currentTour());
        // A 60 m tour is removed outright rather than completed; the 150 m tour in
        // notificationsObeyTheirSwitches is kept, so the cut-off lies between the two.
        assertNull(app.tourService.getTourById(tourId));
        assertTrue(app.tourService.getCompletedTours(car()).isEmpty());
        assertNull(notifications.getNotification(NotificationController.TOUR_NOTIFICATION_ID));
        // The discarded tour leaves the mileage untouched.
        assertEquals(500_000, car().getMileage());
    }

    @Test
    public void notificationsObeyTheirSwitches() throws Exception {
        // Switched off before startRecording, so the service sees them from the first fix on.
        app.preferences.setStartNotificationEnabled(false);
        app.preferences.setCompletedNotificationEnabled(false);
        app.preferences.setOngoingNotificationEnabled(false);
        startRecording();
        fix(0, 0, 10f, 8f);
        fix(15, 150, 10f, 8f);
        fix(30, 165, 0f, 8f);
        assertNull(notifications.getNotification(NotificationController.TOUR_NOTIFICATION_ID));

        TrackingThread.elapse(trackingService);
        // The tour is still recorded and completed; only its notifications are left out.
        assertEquals(1, app.tourService.getCompletedTours(car()).size());
        assertNull(notifications.getNotification(NotificationController.TOUR_NOTIFICATION_ID));

        trackingService.disableRecording(true);
        assertNull(notifications.getNotification(NotificationController.ONGOING_NOTIFICATION_ID));
    }
}
