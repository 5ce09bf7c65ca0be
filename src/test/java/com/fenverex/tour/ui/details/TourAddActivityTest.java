/*
 * Exercises the add-tour screen in two ways. Opened from a gap row in the timeline, it is
 * pre-filled from the tours on either side, and saving inserts a tour that closes the gap without
 * moving the car's mileage. Opened on its own, both mileages start at the car's mileage, saving is
 * refused until the arrival is higher, and the saved tour carries the car's mileage forward. The
 * pickMileage helper drives the number picker dialog and is also used by the edit screen's tests.
 */
package com.fenverex.tour.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.testing.Views;
import com.fenverex.tour.ui.NavigationDrawerActivity;
import com.fenverex.tour.ui.viewelements.DigitsPicker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class TourAddActivityTest {

    @Test
    public void fillsTheGapBetweenTwoToursFromTheirBounds() throws Exception {
        Tours.freeTrial();
        Tour earlier = Tours.drive(Tours.on(2024, 3, 5, 8, 0), 48.2000, 16.3700, 48.2100, 16.3800);
        // Driven without recording: 5 km later the next tour starts.
        Tours.setCarMileage(earlier.getArrivalMileage() + 5000);
        Tour later = Tours.drive(Tours.on(2024, 3, 5, 11, 0), 48.3000, 16.4700, 48.3100, 16.4800);
        int carMileage = Tours.car().getMileage();

        // The timeline shows the gap between the two tours; a tap on it opens the add screen.
        NavigationDrawerActivity timeline = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        View list = timeline.findViewById(R.id.listTours);
        // The timeline fills its list asynchronously, so the test waits until a gap row shows up.
        Await.until("gap listed", () -> !gaps(list).isEmpty());
        gaps(list).get(0).performClick();
        // The tap on the gap starts the add screen with an intent; replaying that intent into a
        // new activity makes it open pre-filled for this gap.
        Intent intent = shadowOf(timeline).getNextStartedActivity();
        TourAddActivity activity = Robolectric.buildActivity(TourAddActivity.class, intent).setup().get();
        // The save item is the screen's only menu item.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertTrue(activity.isFinishing());

        List<Tour> tours = Tours.app().tourService.getCompletedTours(Tours.car());
        // Ordered by time, the new tour sits between the earlier and the later tour, hence index
        // 1.
        assertEquals(3, tours.size());
        Tour gap = tours.get(1);
        assertEquals(earlier.getArrivalMileage(), gap.getDepartureMileage());
        // The gap runs from the earlier tour's arrival mileage to the later tour's departure,
        // which is exactly the 5000 that was skipped.
        assertEquals(5000, gap.getDistance());
        assertEquals(earlier.getArrivalDate().getTimeInMillis(), gap.getDepartureDate().getTimeInMillis());
        assertEquals(later.getDepartureDate().getTimeInMillis(), gap.getArrivalDate().getTimeInMillis());
        assertEquals(Tours.categories().getDefaultCategory().getId(), gap.getCategory().getId());
        // Not the car's latest tour: the car's mileage stays.
        assertEquals(carMileage, Tours.car().getMileage());
    }

    @Test
    public void newTourNeedsMoreArrivalMileageAndThenMovesTheCarOn() throws Exception {
        Tours.freeTrial();
        Tours.setCarMileage(120_000);
        TourAddActivity activity = Robolectric.buildActivity(TourAddActivity.class).setup().get();

        // Departure and arrival both start at the car's mileage: refused.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertFalse(activity.isFinishing());
        // Departure and arrival are both 120,000, a distance of zero, so the error shows and
        // nothing is stored.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textErrorArrivalMileage).getVisibility());
        assertEquals(0, Tours.app().tourService.getTourCount());

        // The picker works in thousands of the stored unit. Picking 132 sets the arrival to
        // 132,000, a distance of 132,000 − 120,000 = 12,000.
        pickMileage(activity.findViewById(R.id.textArrivalMileage), 132);
        assertEquals(View.GONE, activity.findViewById(R.id.textErrorArrivalMileage).getVisibility());
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertTrue(activity.isFinishing());

        Tour tour = Tours.app().tourService.getLastTour(Tours.car());
        assertEquals(120_000, tour.getDepartureMileage());
        assertEquals(12_000, tour.getDistance());
        assertEquals(132_000, Tours.car().getMileage());
    }

    /** Opens the mileage picker through its text view and confirms the given number (km). */
    static void pickMileage(TextView mileage, int number) {
        mileage.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Views.first(dialog.getWindow().getDecorView(), DigitsPicker.class).setNumber(number);
        // The positive button applies the number; idling the main looper afterwards lets the text
        // view and the error state update before the caller asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gap rows react to a tap, tour rows' distances don't. */
    private static List<View> gaps(View list) {
        // A distance row counts as a gap only if it has a click listener, which is what tells gaps
        // apart from the distance rows of recorded tours.
        return Views.all(list, view -> view.getId() == R.id.distance_layout && view.hasOnClickListeners());
    }
}
