/*
 * Covers the tour detail screen. It shows a stored tour's distance, mileage and route, keeps a
 * changed category and note once the screen pauses, deletes a tour after a confirming dialog, and
 * closes at once for an unknown tour id. The open helper builds the screen from a tour id, map
 * reads the Google map held by a MapView, and delete drives the menu and the dialog. The
 * fullscreen map test reuses map.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.Tours;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class TourDetailActivityTest {

    /**
     * Start time of the first tour in each test; the second tour in the delete test starts one
     * hour later.
     */
    private static final long MORNING = Tours.on(2024, 3, 5, 9, 0);

    /**
     * Passes the tour's id under the "tourId" extra, which the screen reads, and runs the full
     * create-start-resume setup.
     */
    private static ActivityController<TourDetailActivity> open(Tour tour) {
        Intent intent = new Intent(Tours.app(), TourDetailActivity.class).putExtra("tourId", tour.getId());
        return Robolectric.buildActivity(TourDetailActivity.class, intent).setup();
    }

    static GoogleMap map(MapView mapView) {
        // A one-element array carries the map out of the callback, because a lambda may not assign
        // to a local variable, only to the contents of an effectively final one.
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(googleMap -> map[0] = googleMap);
        // getMapAsync hands the map over through a callback, so the main looper is idled before
        // the result is read; if the callback has not run by then, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    @Test
    public void showsTourAndKeepsChangedCategoryAndNotes() throws Exception {
        Tours.freeTrial();
        Tour tour = Tours.drive(MORNING, 48.2000, 16.3700, 48.2050, 16.3750, 48.2100, 16.3800);
        ActivityController<TourDetailActivity> controller = open(tour);
        TourDetailActivity activity = controller.get();
        MapView mapView = activity.findViewById(R.id.map_view);
        // The route is drawn asynchronously, so the test waits until at least one polyline exists.
        Await.until("route drawn", () -> !map(mapView).getPolylines().isEmpty());

        assertEquals(tour.getFormattedDistance(), ((TextView) activity.findViewById(R.id.text_distance)).getText().toString());
        assertEquals(tour.getFormattedDepartureMileage(), ((TextView) activity.findViewById(R.id.text_departure_mileage)).getText().toString());
        // The route runs through the three way points, from a start to an end marker.
        assertEquals(3, map(mapView).getPolylines().get(0).getPoints().size());
        assertEquals(2, map(mapView).getMarkers().size());

        Category commuting = Tours.category(2);
        RecyclerView categories = activity.findViewById(R.id.list_categories);
        categories.findViewHolderForItemId(commuting.getId()).itemView.performClick();
        ((EditText) activity.findViewById(R.id.edit_note)).setText("Customer visit");
        // Pausing is what stores the category and the note, so the stored tour is read only after
        // this.
        controller.pause();

        Tour stored = Tours.app().tourService.getTourById(tour.getId());
        assertEquals(commuting.getId(), stored.getCategory().getId());
        assertEquals("Customer visit", stored.getNotes());
    }

    @Test
    public void deleteRollsTheCarMileageBackOnlyForTheLatestTour() throws Exception {
        Tours.freeTrial();
        Tour earlier = Tours.drive(MORNING, 48.2000, 16.3700, 48.2100, 16.3800);
        // The second tour starts one hour after the first, where the first ended, so it is the
        // tour that holds the car's current mileage.
        Tour later = Tours.drive(MORNING + 3_600_000L, 48.2100, 16.3800, 48.2200, 16.3900);
        int mileage = Tours.car().getMileage();
        assertEquals(later.getArrivalMileage(), mileage);

        // Deleting the older tour marks it deleted but leaves the car at the later tour's arrival
        // mileage.
        delete(earlier);
        assertTrue(Tours.app().tourService.getTourById(earlier.getId()).getDeleted());
        assertEquals(mileage, Tours.car().getMileage());

        // Deleting the latest tour rolls the car back to that tour's departure mileage.
        delete(later);
        assertTrue(Tours.app().tourService.getTourById(later.getId()).getDeleted());
        assertEquals(later.getDepartureMileage(), Tours.car().getMileage());
    }

    @Test
    public void anUnknownTourClosesTheScreen() throws Exception {
        Tours.freeTrial();
        // No tour with id 42 was created in this test, so the screen finds nothing to load.
        Intent intent = new Intent(Tours.app(), TourDetailActivity.class).putExtra("tourId", 42);
        // Only create is run, not setup, because the screen has already finished at that point.
        ActivityController<TourDetailActivity> controller = Robolectric.buildActivity(TourDetailActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        // As on a device, a screen finished in onCreate goes straight to onDestroy.
        controller.destroy();
    }

    private static void delete(Tour tour) {
        TourDetailActivity activity = open(tour).get();
        // The menu's second item, "delete", asks before it deletes.
        shadowOf(activity).clickMenuItem(Menu.FIRST + 1);
        // The screen is not finishing yet, because the delete waits for confirmation in the
        // dialog.
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
