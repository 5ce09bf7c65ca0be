/*
 * Robolectric tests of NavigationDrawerActivity for the selected car. The first stores three tours
 * and starts a fourth, then flattens each list row to its visible texts joined by " | ". It checks
 * the row order, the day totals, the unrecorded distance between two tours and the running-tour
 * header. The second checks the drawer header counts and the screens that three menu items start.
 * In both tests, tours are stored through the application's services before the activity is built.
 * settle() then runs before any view is read, because the list arrives on the main thread later.
 */
package com.fenverex.tour.ui.timeline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.NavigationDrawerActivity;
import com.fenverex.tour.ui.details.TourAddActivity;
import com.fenverex.tour.ui.preference.MainPreferenceActivity;
import com.fenverex.tour.ui.statistics.StatisticsActivity;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J03: the timeline of the selected car (tours by day, gaps, the running tour), its drawer header and navigation. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TimelineTest {

    /**
     * Distances and mileages are in metres: a runs 10_000 to 30_000 and b runs 30_000 to 35_000,
     * so yesterday totals 20 + 5 = 25.0 km. c departs at 40_000, so 40_000 - 35_000 = 5.0 km
     * between b and c was not recorded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toursByDayWithGapsAndTheRunningTour() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        Tours.freeTrial();
        Tour a = add(app, -1, 8, 10_000, 20_000);
        Tour b = add(app, -1, 17, 30_000, 5_000);
        Tour c = add(app, 0, 7, 40_000, 10_000);
        Car car = app.carService.getSelectedCar();
        // 50_000 is where c ends (40_000 + 10_000), so there is no gap after c, and the running
        // tour shows "50 km".
        car.setMileage(50_000);
        app.carService.updateCar(car);
        WayPoint start = new WayPoint();
        start.setTimeStamp(Calendar.getInstance());
        // The tour started now and the Running state together make child 0, the running-tour view,
        // visible.
        app.tourService.startTourWithWaypoint(start, false);
        app.preferences.setTrackingState(TrackingState.Running);

        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        settle();

        RecyclerView list = activity.findViewById(R.id.listTours);
        List<String> rows = new ArrayList<>();
        // The loop starts at 1 because child 0 is the running-tour view, which is checked on its
        // own below.
        for (int i = 1; i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", texts(list.getChildAt(i), new ArrayList<>())));
        }
        String unknown = activity.getString(R.string.venue_unknown);
        // Rows come newest first, each day headed by its total. The gap row sits after Yesterday's
        // header and carries c's departure with the 5 km.
        assertEquals(List.of(
                "Today | 10.0 km",
                String.join(" | ", unknown, c.getFormattedArrivalDate(activity), "10.0 km", c.getFormattedDepartureDate(activity), unknown),
                "Yesterday | 25.0 km",
                String.join(" | ", c.getFormattedDepartureDate(activity), unknown, "5.0 km not recorded"),
                String.join(" | ", unknown, b.getFormattedArrivalDate(activity), "5.0 km"),
                String.join(" | ", b.getFormattedDepartureDate(activity), unknown, a.getFormattedArrivalDate(activity), "20.0 km",
                        a.getFormattedDepartureDate(activity), unknown)), rows);
        View running = list.getChildAt(0);
        assertEquals(View.VISIBLE, running.getVisibility());
        assertEquals("50 km", ((TextView) running.findViewById(R.id.text_current_car_mileage)).getText().toString());
        // The location icon takes the category's colour in its round shape only: its corner stays clear.
        Drawable icon = running.findViewById(R.id.arrival_place).findViewById(R.id.circlePlace).getBackground();
        Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // Without bounds the drawable draws nothing, and the transparent corner would then pass
        // for any colour.
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(drawn));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));

        // Child 4 is the gap row (0 running tour, 1 Today, 2 c, 3 Yesterday). Its click opens the
        // add screen for the tours on either side of the gap.
        list.getChildAt(4).findViewById(R.id.distance_layout).performClick();
        Intent gap = shadowOf(activity).getNextStartedActivity();
        assertEquals(TourAddActivity.class.getName(), gap.getComponent().getClassName());
        // The default of 0 means a missing extra fails the check unless the tour id happens to be
        // 0.
        assertEquals(b.getId(), gap.getIntExtra("tourEarlier", 0));
        assertEquals(c.getId(), gap.getIntExtra("tourLater", 0));
    }

    /**
     * The tours run 0 to 12_300 and 12_300 to 13_300 with no gap, and the car stands at 13_300 m,
     * which the header shows as "13 km".
     */
    @Test
    public void drawerShowsToursAndMileageAndOpensTheOtherScreens() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        Tours.freeTrial();
        add(app, -1, 8, 0, 12_300);
        add(app, 0, 8, 12_300, 1_000);
        Car car = app.carService.getSelectedCar();
        car.setMileage(13_300);
        app.carService.updateCar(car);
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        settle();

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        assertEquals("Open navigation drawer", ((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationContentDescription().toString());
        drawer.openDrawer(navigation, false);
        assertEquals("2 tours", ((TextView) navigation.getHeaderView(0).findViewById(R.id.txtTours)).getText().toString());
        assertEquals("13 km", ((TextView) navigation.getHeaderView(0).findViewById(R.id.txtMileage)).getText().toString());

        int[] items = {R.id.nav_statistics, R.id.nav_settings, R.id.tour_add};
        Class<?>[] screens = {StatisticsActivity.class, MainPreferenceActivity.class, TourAddActivity.class};
        for (int i = 0; i < items.length; i++) {
            // getNextStartedActivity takes one intent off the queue per call, so each pass checks
            // only the screen its own item started.
            navigation.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        settle();
    }

    /** A tour added by hand (as TourAddActivity stores it): the given day (0 today, -1 yesterday) and hour, an hour long. */
    private static Tour add(AppApplication app, int day, int hour, int departureMileage, int distance) {
        Calendar departure = Calendar.getInstance();
        // Adding to DATE rolls over month and year, so -1 on the first of a month gives the last
        // day of the one before. Seconds and milliseconds stay those of now.
        departure.add(Calendar.DATE, day);
        departure.set(Calendar.HOUR_OF_DAY, hour);
        departure.set(Calendar.MINUTE, 0);
        Calendar arrival = (Calendar) departure.clone();
        // Arrival is 50 minutes after departure, which keeps each tour inside its hour and off the
        // next tour's time.
        arrival.add(Calendar.MINUTE, 50);
        Tour tour = new Tour();
        tour.setCar(app.carService.getSelectedCar());
        tour.setCategory(new CategoryService(app).getDefaultCategory());
        tour.setDepartureDate(departure);
        tour.setArrivalDate(arrival);
        tour.setChangedDate(Calendar.getInstance());
        tour.setDepartureMileage(departureMileage);
        tour.setDistance(distance);
        app.tourService.createTour(tour);
        // The tour is read back by id so that the dates the test formats are those the list
        // formats from storage.
        return app.tourService.getTourById(tour.getId());
    }

    /** The list is loaded on a thread of its own and handed to the main thread. */
    private static void settle() throws InterruptedException {
        // Each pass sleeps 50 ms of real time so the loading thread can run. It then moves the
        // main looper 100 ms ahead, running whatever was posted to it: about half a second in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Collects texts depth first in view order, keeping only non-empty texts of visible views. A
     * hidden group drops its whole subtree, even children marked visible.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
