/*
 * Runs the account linking flow and checks what it leaves in the app's data. The first test signs
 * in through a launched Phone, picks a car, imports one server drive log and maps a local
 * category. It then waits for WorkManager to download that log's track. The other two tests open
 * LinkActivity directly with carSelectionOnly and walk its ViewPager2 pages through
 * toCategoriesWithoutImport. That helper waits for each page with page() before clicking in it.
 * These two check how categories are linked after relinking with older tours, and after linking a
 * company that has no categories.
 */
package com.fenverex.tour.ui.preference.linking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.ConnectionState;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Phone;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.testing.TrialSetup;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class LinkActivityTest {

    /**
     * From the launcher, in the process that has shown the timeline: signed in, the link through its pages (a car chosen, the
     * drive logs imported, a local category mapped to a timr one), then the status screen on the app's timr client.
     */
    @Test
    public void linksCarImportsDriveLogsWithTracksAndMatchesCategories() throws Exception {
        TimrStandInServer server = StandInServer.get();
        AppApplication app = TrialSetup.freeTrial();
        // a device names the app's default process after the package in its ApplicationInfo (Robolectric
        // leaves it null); WorkManager runs work only in the default process
        app.getApplicationInfo().processName = app.getPackageName();
        String identifier = TimrAccount.company(server, "link");
        String carId = server.addCar(identifier, "L-42", "Pool car", true);
        // The drive log uses the server's first category, which both the imported and the local
        // tour are expected to end up mapped to.
        String categoryId = server.categories(identifier).get(0).get("categoryId").getAsString();
        // recordId is the server's id for the drive log, used later to find the imported tour by
        // its active sync info.
        String recordId = server.addDriveLog(identifier, TimrAccount.LOGIN, driveLog(carId, categoryId));
        // a tour of the trial in the local category "Business", which timr does not have
        Tour local = TimrAccount.addTour(app, 3, 5_000);

        Phone phone = new Phone().launch();
        TimrAccount.signIn(phone, identifier, TimrAccount.PASSWORD);
        phone.await("Which timr car is this?");
        phone.tap("Pool car");
        phone.tap("Next");
        phone.tap("Import");
        phone.await("Business trip (timr: Business trip)");
        phone.tap("Business");
        phone.tap("Business trip");
        phone.tap("Navigate up");
        // Mapping "Business" to the server category shows in that row's label once the list is
        // back on screen.
        phone.await("Business (timr: Business trip)");
        phone.tap("Finish");

        phone.await("Your app is now connected with timr.");
        assertEquals(ConnectionState.Connected, app.preferences.getConnectionState());
        Car car = app.carService.getSelectedCar();
        assertEquals(carId, car.getTimrId());
        // The car's mileage is the imported log's endMileage of 1042.
        assertEquals(1042, car.getUnitAwareMileage());
        assertEquals("Pool car", app.preferences.getCarName());
        // The tour created before linking now carries the server category chosen for "Business".
        assertEquals(categoryId, app.tourService.getTourById(local.getId()).getCategory().getTimrId());

        Tour imported = app.tourService.getCompletedTours(car).stream()
                .filter(t -> t.getActiveSyncInfo() != null && recordId.equals(t.getActiveSyncInfo().getTimrId())).findFirst().orElseThrow();
        assertEquals(categoryId, imported.getCategory().getTimrId());
        // The log's purpose becomes the tour's notes.
        assertEquals("Customer visit", imported.getNotes());

        // the track comes with the WaypointsDownloadWorker the import enqueued (run by WorkManager
        // as the app configures it)
        WorkManager workManager = WorkManager.getInstance(app);
        TimrAccount.await(() -> finished(workManager));
        // waypointsJson holds two points, so the downloaded track has two waypoints.
        assertEquals(2, app.tourService.getTourById(imported.getId()).getWayPoints().size());
    }

    @Test
    public void relinkingAfterALogoutCanKeepOlderToursOffTimr() throws Exception {
        TimrStandInServer server = StandInServer.get();
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        String identifier = TimrAccount.company(server, "relink");
        Tours.freeTrial();
        // Added before the logout and relink, so the tour already exists when the options page
        // decides which tours go to the server.
        Tour older = TimrAccount.addTour(app, 3, 20_000);
        // logged out earlier, then logged in again
        app.accountService.logout();
        TimrAccount.logIn(app, identifier);

        LinkActivity activity = toCategoriesWithoutImport(app);
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        // back steps to the page before instead of closing the link
        activity.getOnBackPressedDispatcher().onBackPressed();
        page(activity, pager, LinkViewModel.Page.ImportTimrData).findViewById(R.id.timrCancelImportButton).performClick();
        View categoriesPage = page(activity, pager, LinkViewModel.Page.Categories);
        ((Toolbar) categoriesPage.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_next, 0);
        // After buttonSyncNone the test expects status 2 on the older tour and no tour counted for
        // sync.
        page(activity, pager, LinkViewModel.Page.Options).findViewById(R.id.buttonSyncNone).performClick();

        TimrAccount.await(activity::isFinishing);
        assertEquals(ConnectionState.Connected, app.preferences.getConnectionState());
        // the categories got timr's suggestions; the older tour stays off timr
        assertTrue(new CategoryService(app).getAllCategories().stream().allMatch(c -> c.getTimrId() != null));
        assertEquals(2, app.tourService.getTourById(older.getId()).getActiveSyncInfo().getStatus());
        assertEquals(0L, app.tourService.getTourForSyncCount());
    }

    @Test
    public void linkingToACompanyWithoutCategoriesLeavesTheCategoriesUnlinked() throws Exception {
        TimrStandInServer server = StandInServer.get();
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // The company is built by hand with only a user and a car, so the server has no categories
        // for it.
        String identifier = "nocategories";
        server.addCompany(identifier, "No categories Ltd");
        server.addUser(identifier, TimrAccount.LOGIN, TimrAccount.PASSWORD, "Dana", "Driver");
        server.addCar(identifier, "W-0", "Company car", true);
        Tours.freeTrial();
        TimrAccount.logIn(app, identifier);

        toCategoriesWithoutImport(app);
        // With nothing on the server to map to, every local category keeps a null server id.
        assertTrue(new CategoryService(app).getAllCategories().stream().allMatch(c -> c.getTimrId() == null));
    }

    /**
     * As the car error button opens the link (no refresh status yet): the signed-in user, the first car, no import, up to the
     * categories page.
     */
    private static LinkActivity toCategoriesWithoutImport(AppApplication app) {
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class,
                new Intent(app, LinkActivity.class).putExtra("carSelectionOnly", true)).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        View user = page(activity, pager, LinkViewModel.Page.ContinueWithUser);
        // The user page shows the account signed in by TimrAccount.logIn, so the login name
        // appears as the connecting user.
        assertEquals(TimrAccount.LOGIN, ((TextView) user.findViewById(R.id.linkCurrentConnectingUser)).getText().toString());
        user.findViewById(R.id.buttonContinue).performClick();

        View carPage = page(activity, pager, LinkViewModel.Page.CarSelection);
        ((RecyclerView) carPage.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((Toolbar) carPage.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.preferences_select_car_next, 0);
        // Cancelling the import skips the drive log download and moves on to the categories page,
        // which the last wait confirms.
        page(activity, pager, LinkViewModel.Page.ImportTimrData).findViewById(R.id.timrCancelImportButton).performClick();
        page(activity, pager, LinkViewModel.Page.Categories);
        return activity;
    }

    /** The pager page the flow is on, once it is shown. */
    private static View page(LinkActivity activity, ViewPager2 pager, LinkViewModel.Page page) {
        // A page counts as shown only when three things hold: the pager sits on its position, its
        // fragment is attached, and the fragment's view exists. Fragments are created as the pager
        // moves.
        TimrAccount.await(() -> {
            // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is
            // the position. This therefore relies on the Page enum's order matching the pager's
            // page order.
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + page.ordinal());
            return pager.getCurrentItem() == page.ordinal() && f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page.ordinal()).getView();
    }

    private static boolean finished(WorkManager workManager) {
        try {
            // get() blocks on WorkManager's future, and only the first info carrying the tag is
            // checked.
            List<WorkInfo> infos = workManager.getWorkInfosByTag("WaypointsDownloadWorker").get();
            return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
        } catch (Exception e) {
            // Wrapping the checked exceptions in an AssertionError ends the surrounding await with
            // a failure rather than dropping them.
            throw new AssertionError(e);
        }
    }

    /** A drive log recorded in timr (upload form), with its track. */
    private static JsonObject driveLog(String carId, String categoryId) {
        // The log ended a day ago and lasted one hour, both in epoch milliseconds.
        long end = System.currentTimeMillis() - 86_400_000L;
        JsonObject log = new JsonObject();
        log.addProperty("start", end - 3_600_000L);
        log.addProperty("startTimeZone", "+01:00");
        log.addProperty("end", end);
        log.addProperty("endTimeZone", "+01:00");
        log.addProperty("lastModified", end);
        log.addProperty("lastModifiedTimeZone", "+01:00");
        log.addProperty("changed", false);
        // 1000 to 1042 gives 42 units driven; the end value becomes the linked car's mileage.
        log.addProperty("startMileage", 1000);
        log.addProperty("endMileage", 1042);
        log.addProperty("purpose", "Customer visit");
        JsonObject car = new JsonObject();
        car.addProperty("carId", carId);
        log.add("car", car);
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", categoryId);
        log.add("category", category);
        // Two points, which give the two waypoints asserted after the download.
        log.addProperty("waypointsJson", "[[48.30,14.28],[48.31,14.29]]");
        return log;
    }
}
