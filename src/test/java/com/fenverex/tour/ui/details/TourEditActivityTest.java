/*
 * Covers the tour edit screen. One test changes the arrival time through a time picker and the
 * arrival mileage through the shared mileage picker, saves, and checks the stored tour. Because
 * the tour is the car's latest, it also checks the car's mileage. The other test picks a new
 * arrival place through a chain of three screens, hands each result back from the innermost screen
 * outward, and checks that the next tour's departure follows.
 */
package com.fenverex.tour.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.venue.VenueEditActivity;
import com.fenverex.tour.ui.venue.VenueSelectionActivity;
import com.fenverex.tour.ui.viewelements.DigitsPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class TourEditActivityTest {

    @Test
    public void editsArrivalTimeAndMileageOfTheLatestTour() throws Exception {
        Tours.freeTrial();
        Tour tour = Tours.drive(Tours.on(2024, 3, 5, 9, 0), 48.2000, 16.3700, 48.2100, 16.3800);
        Intent intent = new Intent(Tours.app(), TourEditActivity.class).putExtra("tourId", tour.getId());
        TourEditActivity activity = Robolectric.buildActivity(TourEditActivity.class, intent).setup().get();

        View arrival = activity.findViewById(R.id.datetimeButtonArrival);
        // The time button is looked up inside the arrival control, so the departure's time button
        // is not hit.
        arrival.findViewById(R.id.time_button).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(10, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the chosen time reach the screen before the mileage is
        // changed.
        shadowOf(Looper.getMainLooper()).idle();
        // Integer division drops the part below a thousand. An arrival of 12,345 gives km = 12, so
        // 15 is picked and 15,000 is stored.
        int km = tour.getArrivalMileage() / 1000;
        TourAddActivityTest.pickMileage(activity.findViewById(R.id.textArrivalMileage), km + 3);
        // The save item is the screen's only menu item.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertTrue(activity.isFinishing());

        Tour stored = Tours.app().tourService.getTourById(tour.getId());
        // Both sides are cut to whole minutes, since the picker sets only hour and minute and the
        // stored value may still carry seconds and milliseconds.
        assertEquals(Tours.on(2024, 3, 5, 10, 30) / 60_000, stored.getArrivalDate().getTimeInMillis() / 60_000);
        assertEquals(tour.getDepartureMileage(), stored.getDepartureMileage());
        assertEquals((km + 3) * 1000, stored.getArrivalMileage());
        // The car's latest tour decides the car's mileage.
        assertEquals((km + 3) * 1000, Tours.car().getMileage());
    }

    @Test
    public void picksAnArrivalPlaceThatTheNextTourStartsFrom() throws Exception {
        StandInServer.get();
        Tours.freeTrial();
        Tour tour = Tours.drive(Tours.on(2024, 3, 5, 9, 0), 48.2000, 16.3700, 48.2100, 16.3800);
        // The next tour departs from the coordinates where the first tour arrives.
        Tour next = Tours.drive(Tours.on(2024, 3, 5, 11, 0), 48.2100, 16.3800, 48.2200, 16.3900);
        Intent intent = new Intent(Tours.app(), TourEditActivity.class).putExtra("tourId", tour.getId());
        TourEditActivity activity = Robolectric.buildActivity(TourEditActivity.class, intent).setup().get();

        activity.findViewById(R.id.layoutVenueArrival).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The selection screen is told which way point to place: the tour's last one. The 0 is
        // only the fallback for a missing extra.
        assertEquals(tour.getLastWayPoint().getId(), pick.intent.getIntExtra("wayPoint", 0));
        VenueSelectionActivity selection = Robolectric.buildActivity(VenueSelectionActivity.class, pick.intent).setup().get();
        // The custom venue row opens the address editor for a place that is not in the list.
        selection.findViewById(R.id.layout_venue_custom).performClick();
        ShadowActivity.IntentForResult address = shadowOf(selection).getNextStartedActivityForResult();
        VenueEditActivity editor = Robolectric.buildActivity(VenueEditActivity.class, address.intent).setup().get();
        ((EditText) editor.findViewById(R.id.editAddress)).setText("Workshop");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // Activities built separately in Robolectric do not pass results to one another. So the
        // results are handed back by hand, innermost first: the editor's result to the selection
        // screen, then the selection screen's result to the edit screen.
        shadowOf(selection).receiveResult(address.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
        // Menu.FIRST is the save item, as in the first test.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertTrue(activity.isFinishing());

        assertEquals("Workshop", Tours.app().tourService.getTourById(tour.getId()).getArrivalPlace().getVenue().getName());
        // The next tour starts where this one arrives, so its departure is that place too.
        assertEquals("Workshop", Tours.app().tourService.getTourById(next.getId()).getDeparturePlace().getVenue().getName());
    }
}
