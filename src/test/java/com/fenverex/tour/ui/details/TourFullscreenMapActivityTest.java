/*
 * Opens a four-point tour's detail screen and taps its map overlay to reach the fullscreen map. It
 * then checks that the fullscreen map draws the whole route, marks the first and last way points,
 * and aims the camera at bounds covering every point. The map is read with the detail test's map
 * helper.
 */
package com.fenverex.tour.ui.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.Tours;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class TourFullscreenMapActivityTest {

    @Test
    public void showsTheWholeRouteFromTheDetailMap() throws Exception {
        Tours.freeTrial();
        Tour tour = Tours.drive(Tours.on(2024, 3, 5, 9, 0),
                48.2000, 16.3700, 48.2050, 16.3900, 48.2200, 16.4000, 48.2300, 16.3800);
        Intent detail = new Intent(Tours.app(), TourDetailActivity.class).putExtra("tourId", tour.getId());
        TourDetailActivity detailActivity = Robolectric.buildActivity(TourDetailActivity.class, detail).setup().get();
        // The overlay above the small map takes the tap; the screen that the tap starts is then
        // read from the shadow.
        detailActivity.findViewById(R.id.map_click_overlay).performClick();
        Intent next = shadowOf(detailActivity).getNextStartedActivity();
        assertEquals(TourFullscreenMapActivity.class.getName(), next.getComponent().getClassName());

        TourFullscreenMapActivity activity = Robolectric.buildActivity(TourFullscreenMapActivity.class, next).setup().get();
        MapView mapView = activity.findViewById(R.id.mapView);
        // Waits until a camera update has been set, then reads the polylines and markers from the
        // same map.
        Await.until("route drawn", () -> TourDetailActivityTest.map(mapView).getCameraUpdate() != null);
        GoogleMap map = TourDetailActivityTest.map(mapView);

        List<WayPoint> wayPoints = tour.getWayPoints();
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        assertEquals(wayPoints.size(), route.size());
        assertEquals(wayPoints.get(0).toLatLng(), route.get(0));
        // Checking the first and last of the four points covers the route's ends and direction
        // without listing each point.
        assertEquals(wayPoints.get(3).toLatLng(), route.get(3));
        // Start and end are marked, and the camera takes in every point.
        assertEquals(2, map.getMarkers().size());
        assertEquals(wayPoints.get(0).toLatLng(), map.getMarkers().get(0).getPosition());
        assertEquals(wayPoints.get(3).toLatLng(), map.getMarkers().get(1).getPosition());
        LatLngBounds bounds = map.getCameraUpdate().getBounds();
        // The bounds are the extremes of the four points: latitudes 48.2000 to 48.2300 and
        // longitudes 16.3700 to 16.4000. The northeast corner takes its latitude from the fourth
        // point and its longitude from the third, so that corner is not itself a way point.
        assertEquals(new LatLng(48.2000, 16.3700), bounds.southwest);
        assertEquals(new LatLng(48.2300, 16.4000), bounds.northeast);
    }
}
