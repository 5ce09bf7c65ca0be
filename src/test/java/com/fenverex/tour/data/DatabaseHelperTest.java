/*
 * Checks the app's database helper under Robolectric. The first test lets the app start normally,
 * then reads the database it made at schema 17 and stores a car mileage and default categories
 * through the services. The second test delays the app through LazyApplication until it builds a
 * version-1 database and old preferences with EarlierRun. It then starts the app and checks the
 * upgraded categories, tours, grandfathered flag, schema version and table list. tables lists the
 * user tables in sorted order, so both tests compare the same string.
 */
package com.fenverex.tour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.data.model.CategoryType;
import com.fenverex.tour.data.model.Place;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.EarlierRun;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** J33: the app's database, created fresh at schema 17 or upgraded from an older version when the app starts. */
@RunWith(AppTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void freshInstallGetsSchema17AndKeepsWhatIsStored() throws Exception {
        // Without lazy loading the app has already started here, so the database it made can be
        // opened read-only.
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("tour.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(17, db.getVersion());
        assertEquals("[car, category, place, tour, toursyncinfo, venue, venuesyncinfo, waypoint]", tables(db).toString());
        db.close();

        app.carService.createDefaultCar();
        new CategoryService(app).createDefaultCategories();
        Car car = app.carService.getSelectedCar();
        car.setMileage(42000);
        app.carService.updateCar(car);
        // Reading the car back through the DAO checks that updateCar wrote the new mileage to the
        // table, not just to the object.
        assertEquals(42000, DatabaseHelper.Companion.getCarDao().queryForId(car.getId()).getMileage());
        assertEquals(3, DatabaseHelper.Companion.getCategoryDao().getAllCategories().size());
    }

    /** A database of version 1 (before colors, order, timr columns, sync infos, completion dates...) upgraded at start. */
    @Test
    @LazyApplication(LazyLoad.ON)
    public void upgradeFromVersion1() throws Exception {
        // The database file is written before the app exists. The app is only created at the first
        // getApplication call below, and it then finds this file and upgrades it.
        SQLiteDatabase db = EarlierRun.database("tour.db");
        db.execSQL("CREATE TABLE `car` (`carId` INTEGER PRIMARY KEY AUTOINCREMENT, `active` BOOLEAN, `mileage` INTEGER, `distanceUnit` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE `category` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` VARCHAR NOT NULL, `type` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE `tour` (`tourId` INTEGER PRIMARY KEY AUTOINCREMENT, `departureDate` BIGINT, `departureTimezone` VARCHAR,"
                + " `departurePlace` INTEGER, `departureMileage` INTEGER, `carId` INTEGER, `categoryId` INTEGER, `notes` VARCHAR,"
                + " `arrivalDate` BIGINT, `arrivalTimezone` VARCHAR, `arrivalPlace` INTEGER, `distance` INTEGER, `done` BOOLEAN,"
                + " `changedDate` BIGINT, `changedTimezone` VARCHAR)");
        AndroidConnectionSource unchanged = new AndroidConnectionSource(db);
        // These three tables are built from the current ORMLite model classes, as the test takes
        // them to need no change during the upgrade.
        for (Class<?> table : new Class<?>[] {WayPoint.class, Venue.class, Place.class}) {
            TableUtils.createTable(unchanged, table);
        }
        db.execSQL("INSERT INTO `car` (`active`, `mileage`, `distanceUnit`) VALUES (?, ?, ?)", new Object[] {1, 20000, 0});
        // The stored types are 2, 0 and 1. After the upgrade they read Business, Private and
        // Private, so the old type 1 of Commuting ends up Private.
        for (Object[] category : new Object[][] {{"Business", 2}, {"Private", 0}, {"Commuting", 1}}) {
            db.execSQL("INSERT INTO `category` (`name`, `type`) VALUES (?, ?)", category);
        }
        long day = 86_400_000L;
        // The tours use category ids 1 and 4, although only three categories exist. After the
        // upgrade both report "Business". Departures are 10 and 11 days after the epoch, and
        // arrival and change times are one hour later.
        for (Object[] tour : new Object[][] {{1, 10000, 5000, 10 * day}, {4, 15000, 5000, 11 * day}}) {
            db.execSQL("INSERT INTO `tour` (`carId`, `categoryId`, `departureMileage`, `distance`, `departureDate`, `arrivalDate`, `changedDate`,"
                    + " `departureTimezone`, `arrivalTimezone`, `changedTimezone`, `notes`, `done`) VALUES (1, ?, ?, ?, ?, ?, ?, '+00:00', '+00:00', '+00:00', '', 1)",
                    new Object[] {tour[0], tour[1], tour[2], tour[3], (long) tour[3] + 3_600_000L, (long) tour[3] + 3_600_000L});
        }
        // Version 1 makes the helper run every upgrade step from 1 to 17 when the app opens the
        // database.
        db.setVersion(1);
        db.close();
        // Marks onboarding as done and car 1 as selected, as an install with this database would
        // have.
        EarlierRun.preferences("TourLocalPref",
                "<boolean name=\"isOnboardingCompleted\" value=\"true\" />", "<int name=\"selectedCar\" value=\"1\" />");

        // This first call creates the app, which opens the database and runs the upgrade.
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        Car car = app.carService.getSelectedCar();

        List<Category> categories = new CategoryService(app).getAllCategories();
        int[] colors = CategoryService.Companion.getColors(app);
        assertEquals(3, categories.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, categories.get(i).getSortOrder());
            assertEquals(colors[i], categories.get(i).getColor());
        }
        assertEquals(CategoryType.Business, categories.get(0).getType());
        assertEquals(CategoryType.Private, categories.get(1).getType());
        assertEquals(CategoryType.Private, categories.get(2).getType());

        List<Tour> tours = app.tourService.getCompletedTours(car);
        assertEquals(2, tours.size());
        for (Tour tour : tours) {
            // The upgrade fills each tour's completion date from its changed date. For the first
            // tour that is 10 days plus one hour after the epoch, in milliseconds.
            assertEquals(tour.getChangedDate().getTime(), tour.getCompletionDate());
            assertEquals("Business", tour.getCategory().getName());
        }
        assertTrue(app.preferences.getGrandfathered());
        db = SQLiteDatabase.openDatabase(app.getDatabasePath("tour.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(17, db.getVersion());
        assertEquals("[car, category, place, tour, toursyncinfo, venue, venuesyncinfo, waypoint]", tables(db).toString());
        db.close();
    }

    private static TreeSet<String> tables(SQLiteDatabase db) {
        TreeSet<String> names = new TreeSet<>();
        // The query skips SQLite's internal tables and android_metadata. The TreeSet sorts the
        // names, so toString gives a fixed order to compare against.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name <> 'android_metadata'", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
