/*
 * Checks that setting the mileage from the notification of a just-started tour rewrites that
 * tour's departure mileage and the car's mileage. The tour is started directly through TourService
 * and its first-way-point notification is shown. SetMileageActivity is then opened with the intent
 * saved in that notification's content PendingIntent, so the screen gets the extras a tap on it
 * would deliver.
 */
package com.fenverex.tour.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.viewelements.DigitsPicker;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ChangeTourMileageTest {

    @Test
    public void changesTheStartMileageOfTheTourJustStarted() throws Exception {
        Tours.freeTrial();
        Tours.setCarMileage(50_000);
        // A tour has just started: as the tracking does, its start is notified.
        WayPoint start = new WayPoint();
        start.setTimeStamp(Calendar.getInstance());
        Tour running = Tours.app().tourService.startTourWithWaypoint(start, false);
        Tours.app().notificationController.showTourFirstWayPointNotification(running);
        NotificationManager notifications = (NotificationManager) Tours.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent is read back from the posted notification rather than built here, so the test
        // also covers what the notification links to.
        Intent next = shadowOf(shadowOf(notifications).getNotification(NotificationController.TOUR_NOTIFICATION_ID).contentIntent).getSavedIntent();

        SetMileageActivity activity = Robolectric.buildActivity(SetMileageActivity.class, next).setup().get();
        ((DigitsPicker) activity.findViewById(R.id.digitsPickerMileage)).setNumber(54);
        activity.findViewById(R.id.buttonStartTour).performClick();
        assertTrue(activity.isFinishing());

        // The tour is reloaded by id, so the check sees the stored value, not the object held in
        // memory.
        assertEquals(54_000, Tours.app().tourService.getTourById(running.getId()).getDepartureMileage());
        // The car is where the running tour started.
        assertEquals(54_000, Tours.car().getMileage());
    }
}
