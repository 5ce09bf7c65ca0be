/*
 * Tests VenueSelectionActivity against the server that StandInServer.get() returns. Before each
 * test, a way point is stored on a new tour, and the activity is opened for it with the extras
 * that selection() builds. One test finds backend venues, first nearby and then by search, and
 * picks one. The other enters a place by hand in VenueEditActivity and passes its result back.
 * Both read the chosen Place from the database by the placeId extra of the activity's result.
 */
package com.fenverex.tour.ui.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.model.Place;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;
import com.fenverex.tour.testing.Tours;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class VenueSelectionActivityTest {

    private TimrStandInServer server;
    private AppApplication app;
    /**
     * This way point is shared by both tests; selection() sends its id.
     */
    private WayPoint wayPoint;

    @Before
    public void tourWithAWayPoint() throws Exception {
        server = StandInServer.get();
        app = (AppApplication) RuntimeEnvironment.getApplication();
        Tours.freeTrial();
        Tour tour = TimrAccount.addTour(app, 1, 5_000);
        wayPoint = new WayPoint();
        wayPoint.setTour(tour);
        // somewhere of its own: the backend's venues are shared by the tests of a sandbox
        wayPoint.setLatitude(47.0 + Math.random());
        wayPoint.setLongitude(12.0 + Math.random());
        wayPoint.setTimeStamp(Calendar.getInstance());
        // The way point is stored so that it has an id for the intent and a row that the activity
        // can load.
        DatabaseHelper.Companion.getWayPointDao().create(wayPoint);
    }

    @Test
    public void picksAPlaceFoundOnTheTourBackend() {
        double lat = wayPoint.getLatitude(), lng = wayPoint.getLongitude();
        // 0.002 degrees of latitude is about 222 m, inside the 1500 m radius. 0.1 degree is about
        // 11 km, so only the Harbour Office is found without a search.
        server.addVenue("Harbour Office", lat + 0.002, lng, "Hafenstrasse 12", "4020", "Linz", "Austria");
        server.addVenue("Airport", lat + 0.1, lng, "Flughafenstrasse 1", "4063", "Hoersching", "Austria");

        VenueSelectionActivity activity = Robolectric.buildActivity(VenueSelectionActivity.class, selection()).setup().get();

        // nearby only (within 1500 m)
        RecyclerView found = activity.findViewById(R.id.list_foursquare);
        // Loading is asynchronous, so the test waits for the list to appear instead of reading it
        // at once.
        TimrAccount.await(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(1, found.getAdapter().getItemCount());
        // a search reaches farther; one without hits says so
        activity.onQueryTextSubmit("nowhere");
        TextView error = activity.findViewById(R.id.error_foursquare);
        TimrAccount.await(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().toString().contains("nowhere"));
        activity.onQueryTextSubmit("airport");
        // The count is part of the wait because the list may still show the nearby result when it
        // becomes visible.
        TimrAccount.await(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
        // lay the new rows out
        found.measure(0, 0);
        found.layout(0, 0, 1000, 1000);
        // Clicking the first row stores the venue as a Place and finishes the activity with its
        // id.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Place place = DatabaseHelper.Companion.getPlaceDao().queryForId(shadow.getResultIntent().getIntExtra("placeId", -1));
        assertEquals("Airport", place.getVenue().getName());
        assertEquals("Flughafenstrasse", place.getVenue().getStreet());
        // The backend gave the address as "Flughafenstrasse 1"; the stored venue keeps the street
        // and the number apart.
        assertEquals("1", place.getVenue().getStreetNumber());
    }

    @Test
    public void editsThePlaceAddressByHand() {
        VenueSelectionActivity selection = Robolectric.buildActivity(VenueSelectionActivity.class, selection()).setup().get();
        // The custom venue row opens the editor for a result instead of finishing the selection.
        selection.findViewById(R.id.layout_venue_custom).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(VenueEditActivity.class.getName(), edit.intent.getComponent().getClassName());

        VenueEditActivity editor = Robolectric.buildActivity(VenueEditActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.editAddress)).setText("Workshop");
        ((EditText) editor.findViewById(R.id.editStreet)).setText("Industriezeile");
        ((EditText) editor.findViewById(R.id.editStreetNr)).setText(" 7 ");
        ((EditText) editor.findViewById(R.id.editCity)).setText("Linz");
        shadowOf(editor).clickMenuItem(R.id.action_save);

        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        // Handing the editor's result back lets the selection store the place and finish with it.
        shadowOf(selection).receiveResult(edit.intent, Activity.RESULT_OK, result);
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        Place place = DatabaseHelper.Companion.getPlaceDao().queryForId(shadowOf(selection).getResultIntent().getIntExtra("placeId", -1));
        assertEquals("Workshop", place.getVenue().getName());
        assertEquals("Industriezeile", place.getVenue().getStreet());
        assertEquals("7", place.getVenue().getStreetNumber());
        // The place is stored at the way point's position, compared here by geohash.
        assertEquals(wayPoint.toGeoHash(), place.getGeoHash());
    }

    /** As the tour detail screen opens it for a place without a stored venue. */
    private Intent selection() {
        // placeId -1 is passed, as for a place without a stored venue.
        return new Intent(app, VenueSelectionActivity.class)
                .putExtra("wayPoint", wayPoint.getId())
                .putExtra("placeId", -1)
                .putExtra("distanceUnit", 0);
    }
}
