/*
 * Tests merging tours in the timeline of NavigationDrawerActivity. The first test drives two
 * completed tours, turns on merge mode and taps the single merge button shown. It then checks
 * through tourService that the later tour holds the earlier tour's start, the summed distance and
 * both routes, while the earlier tour is marked deleted. The second test starts a running tour
 * from the earlier tour's arrival mileage and merges through the button inside the first list
 * child's departure place.
 */
package com.fenverex.tour.ui.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.fenverex.tour.R;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.testing.Views;
import com.fenverex.tour.ui.NavigationDrawerActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
public class TimelineMergeTest {

    @Test
    public void mergesTwoAdjacentToursIntoOneWithBothRoutes() throws Exception {
        Tours.freeTrial();
        // The earlier route has two waypoints and the later one three, so the merged route must
        // hold 2 + 3 = 5.
        Tour earlier = Tours.drive(Tours.on(2024, 3, 5, 9, 0), 48.2000, 16.3700, 48.2100, 16.3800);
        Tour later = Tours.drive(Tours.on(2024, 3, 5, 9, 30), 48.2100, 16.3800, 48.2200, 16.3900, 48.2300, 16.4000);
        // The end waypoint ids are read before merging, so the merged route's ends can be matched
        // by id.
        int firstWayPoint = earlier.getFirstWayPoint().getId();
        int lastWayPoint = later.getLastWayPoint().getId();
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.listTours);
        Await.until("tours listed", () -> list.getChildCount() > 2);

        activity.findViewById(R.id.action_merge).performClick();
        // The only tour with a later one to merge with is the earlier tour.
        Await.until("merge button", () -> mergeButtons(list).size() == 1);
        mergeButtons(list).get(0).performClick();
        // Merging must leave exactly one completed tour for the car.
        Await.until("merged", () -> Tours.app().tourService.getCompletedTours(Tours.car()).size() == 1);

        // The merged tour keeps the later tour's id, while the earlier tour remains only as a
        // deleted record.
        Tour merged = Tours.app().tourService.getTourById(later.getId());
        assertTrue(Tours.app().tourService.getTourById(earlier.getId()).getDeleted());
        assertEquals(earlier.getDepartureMileage(), merged.getDepartureMileage());
        assertEquals(earlier.getDistance() + later.getDistance(), merged.getDistance());
        assertEquals(earlier.getDepartureDate().getTimeInMillis(), merged.getDepartureDate().getTimeInMillis());
        assertEquals(later.getArrivalDate().getTimeInMillis(), merged.getArrivalDate().getTimeInMillis());
        // The earlier route now leads the merged tour's route.
        assertEquals(5, merged.getWayPoints().size());
        assertEquals(firstWayPoint, merged.getFirstWayPoint().getId());
        assertEquals(lastWayPoint, merged.getLastWayPoint().getId());
    }

    /**
     * The Config qualifiers give this test a 360 by 1600 dp screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theRunningTourMergesWithTheTourItContinues() throws Exception {
        Tours.freeTrial();
        Tour earlier = Tours.drive(Tours.on(2024, 3, 5, 9, 0), 48.2000, 16.3700, 48.2100, 16.3800);
        // The car's mileage is set to the earlier tour's arrival, so the running tour continues
        // from where that tour ended; TrackingState Running marks it as running.
        Tours.setCarMileage(earlier.getArrivalMileage());
        WayPoint start = new WayPoint();
        start.setTimeStamp(Calendar.getInstance());
        Tour running = Tours.app().tourService.startTourWithWaypoint(start, false);
        Tours.app().preferences.setTrackingState(TrackingState.Running);
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.listTours);
        Await.until("tours listed", () -> list.getChildCount() > 2);

        activity.findViewById(R.id.action_merge).performClick();
        // No distance row lies between them, and the running tour's departure offers the merge too.
        View header = list.getChildAt(0).findViewById(R.id.departure_place).findViewById(R.id.buttonMerge);
        Await.until("header merge button", header::isShown);
        header.performClick();
        Await.until("merged", () -> Tours.app().tourService.getTourById(earlier.getId()).getDeleted());
        // The running tour keeps its id and takes over the earlier tour's departure mileage.
        assertEquals(earlier.getDepartureMileage(), Tours.app().tourService.getTourById(running.getId()).getDepartureMileage());
    }

    private static List<View> mergeButtons(View list) {
        // Only shown buttons count, so buttons in hidden views do not add to the count of one.
        return Views.all(list, view -> view.getId() == R.id.buttonMerge && view.isShown());
    }
}
