/*
 * Robolectric tests of how the app behaves at start. The first test lets the application boot on
 * an empty device. It checks the database at version 17 with no cars, default local preferences,
 * the Halted state, two alarms and no notification with id 1, then that launching leads to
 * onboarding. The other two tests use LazyApplication, so earlierRun() can write tour.db and
 * TourLocalPref before getApplication() creates the application. launch() starts the manifest's
 * launcher activity, expects it to finish, and returns the intent it started next.
 */
package com.fenverex.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.data.model.CategoryType;
import com.fenverex.tour.data.model.Place;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.TourSyncInfo;
import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.data.model.VenueSyncInfo;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.EarlierRun;
import com.fenverex.tour.ui.NavigationDrawerActivity;
import com.fenverex.tour.ui.TrackingTerminatedDialogFragment;
import com.fenverex.tour.ui.onboarding.OnboardingActivity;
import com.fenverex.tour.ui.timeline.TimelineFragment;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** J01: the app process starts (AppApplication), then the launcher activity routes to the first screen. */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunBootsAndGoesToOnboarding() throws Exception {
        // Without LazyApplication, the application has already started when the test body runs.
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

        // Opened read-only so the check does not change the database the app created.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("tour.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(17, db.getVersion());
        db.close();
        assertTrue(app.carService.getAllCars().isEmpty());
        SharedPreferences local = app.getSharedPreferences("TourLocalPref", Context.MODE_PRIVATE);
        // Nothing in the test wrote these keys, so their presence shows the app stores defaults at
        // start.
        assertTrue(local.contains(app.getString(R.string.pref_daily_summary_key)) && local.contains("waitIntervalInitialSync"));
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        // Exactly two alarms are scheduled on a fresh start.
        assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        // Id 1 is absent here, and the later-run test expects it after a recording that was still
        // running.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));

        assertEquals(OnboardingActivity.class.getName(), launch(app).getComponent().getClassName());
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void laterRunEndsADeadRecordingAndShowsTheTimeline() throws Exception {
        // Seeded before getApplication(), which creates the application lazily, so its start reads
        // this state.
        int tourId = earlierRun("Running");
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

        // Stored as Running, read back as Terminated, while the tour is still open.
        assertEquals(TrackingState.Terminated, app.preferences.getTrackingState());
        assertFalse(app.tourService.getTourById(tourId).getDone());
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));

        Intent next = launch(app);
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
        // Building the drawer activity shows the timeline, which acts on the terminated recording.
        AppCompatActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class, next).setup().get();
        Fragment timeline = drawer.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(timeline instanceof TimelineFragment);
        // the timeline tells of the ended recording once, and completes its tour
        assertTrue(timeline.getChildFragmentManager().getFragments().get(0) instanceof TrackingTerminatedDialogFragment);
        // Once the timeline has shown the dialog, the state is back to Halted and the tour is
        // completed.
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        assertTrue(app.tourService.getTourById(tourId).getDone());
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void laterRunClosesUnfinishedTours() throws Exception {
        // Halted means no recording was running, yet the stored tour is still open.
        int tourId = earlierRun("Halted");
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

        Tour tour = app.tourService.getTourById(tourId);
        assertTrue(tour.getDone());
        // 12000 + 3500 = 15500: closing the tour added its distance to the selected car's mileage.
        assertEquals(15500, app.carService.getSelectedCar().getMileage());
    }

    /** Starts the activity the manifest's launcher intent names and returns the screen it goes on to. */
    private static Intent launch(AppApplication app) throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launcher intent, so the test does not depend on which activity
        // the manifest marks.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // The launcher activity only routes, so it must finish itself.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** An earlier run after onboarding: a car at 12 km, a tour of 3.5 km not yet completed, the given tracking state. */
    private static int earlierRun(String trackingState) throws Exception {
        // Tables are created by hand, as the app would have left them after onboarding.
        SQLiteDatabase db = EarlierRun.database("tour.db");
        ConnectionSource database = new AndroidConnectionSource(db);
        for (Class<?> table : new Class<?>[] {Car.class, Tour.class, WayPoint.class, Category.class, Venue.class, Place.class, TourSyncInfo.class, VenueSyncInfo.class}) {
            TableUtils.createTable(database, table);
        }
        // Matches the version a fresh start creates, as checked in the first test.
        db.setVersion(17);
        Car car = new Car();
        car.setActive(true);
        // The car's starting mileage, later checked against 15500.
        car.setMileage(12000);
        DaoManager.createDao(database, Car.class).create(car);
        Category category = new Category();
        category.setName("Business");
        category.setType(CategoryType.Business);
        DaoManager.createDao(database, Category.class).create(category);
        Tour tour = new Tour();
        tour.setCar(car);
        tour.setCategory(category);
        // The tour departs at the car's mileage, so its 3500 more give the end value.
        tour.setDepartureMileage(12000);
        tour.setDistance(3500);
        Calendar start = Calendar.getInstance();
        // The departure is one hour ago and the arrival is now, yet the tour is not marked done.
        start.add(Calendar.HOUR, -1);
        tour.setDepartureDate(start);
        tour.setArrivalDate(Calendar.getInstance());
        tour.setChangedDate(Calendar.getInstance());
        DaoManager.createDao(database, Tour.class).create(tour);
        db.close();
        // selectedCar uses the id that the car only received from create() above.
        EarlierRun.preferences("TourLocalPref",
                "<boolean name=\"isOnboardingCompleted\" value=\"true\" />",
                "<int name=\"selectedCar\" value=\"" + car.getId() + "\" />",
                "<string name=\"trackingState\">" + trackingState + "</string>");
        // The caller uses this id to look the tour up after the app has started.
        return tour.getId();
    }
}
