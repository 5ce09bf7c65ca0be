package com.fenverex.tour.ui.preference.linking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fenverex.timr.api.model.RefreshStatus;
import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.ConnectionState;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.preference.TimrStatusActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class LinkActivityTest {

    @Test
    public void linksCarImportsDriveLogsWithTracksAndMatchesCategories() throws Exception {
        TimrStandInServer server = StandInServer.get();
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // a device names the app's default process after the package in its ApplicationInfo (Robolectric
        // leaves it null); WorkManager runs work only in the default process
        app.getApplicationInfo().processName = app.getPackageName();
        String identifier = TimrAccount.company(server, "link");
        String carId = server.addCar(identifier, "L-42", "Pool car", true);
        String categoryId = server.categories(identifier).get(0).get("categoryId").getAsString();
        String recordId = server.addDriveLog(identifier, TimrAccount.LOGIN, driveLog(carId, categoryId));
        Tours.freeTrial();
        RefreshStatus status = TimrAccount.logIn(app, identifier);

        // as LoginActivity starts it after the login
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class,
                new Intent(app, LinkActivity.class).putExtra("refreshStatus", status)).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);

        View carPage = page(activity, pager, LinkViewModel.Page.CarSelection);
        RecyclerView cars = carPage.findViewById(R.id.recyclerView);
        assertEquals(2, cars.getAdapter().getItemCount());
        // sorted by name: "Company car", "Pool car"
        cars.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((Toolbar) carPage.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.preferences_select_car_next, 0);

        page(activity, pager, LinkViewModel.Page.ImportTimrData).findViewById(R.id.timrImportDataConfirmationButton).performClick();

        View categoriesPage = page(activity, pager, LinkViewModel.Page.Categories);
        ((Toolbar) categoriesPage.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_next, 0);

        TimrAccount.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimrStatusActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("showConnectionSuccess", false));
        assertEquals(ConnectionState.Connected, app.preferences.getConnectionState());
        Car car = app.carService.getSelectedCar();
        assertEquals(carId, car.getTimrId());
        assertEquals(1042, car.getUnitAwareMileage());
        assertEquals("Pool car", app.preferences.getCarName());

        List<Tour> tours = app.tourService.getCompletedTours(car);
        assertEquals(1, tours.size());
        Tour tour = tours.get(0);
        assertEquals(recordId, tour.getActiveSyncInfo().getTimrId());
        assertEquals(categoryId, tour.getCategory().getTimrId());
        assertEquals("Customer visit", tour.getNotes());

        // the track comes with the WaypointsDownloadWorker the import enqueued (run by WorkManager
        // as the app configures it)
        WorkManager workManager = WorkManager.getInstance(app);
        TimrAccount.await(() -> finished(workManager));
        assertEquals(2, app.tourService.getTourById(tour.getId()).getWayPoints().size());
    }

    @Test
    public void relinkingAfterALogoutCanKeepOlderToursOffTimr() throws Exception {
        TimrStandInServer server = StandInServer.get();
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        String identifier = TimrAccount.company(server, "relink");
        Tours.freeTrial();
        Tour older = TimrAccount.addTour(app, 3, 20_000);
        // logged out earlier, then logged in again
        app.accountService.logout();
        TimrAccount.logIn(app, identifier);

        // as the car error button opens it: no refresh status yet
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class,
                new Intent(app, LinkActivity.class).putExtra("carSelectionOnly", true)).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        View user = page(activity, pager, LinkViewModel.Page.ContinueWithUser);
        assertEquals(TimrAccount.LOGIN, ((TextView) user.findViewById(R.id.linkCurrentConnectingUser)).getText().toString());
        user.findViewById(R.id.buttonContinue).performClick();

        View carPage = page(activity, pager, LinkViewModel.Page.CarSelection);
        ((RecyclerView) carPage.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((Toolbar) carPage.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.preferences_select_car_next, 0);
        page(activity, pager, LinkViewModel.Page.ImportTimrData).findViewById(R.id.timrCancelImportButton).performClick();
        View categoriesPage = page(activity, pager, LinkViewModel.Page.Categories);
        ((Toolbar) categoriesPage.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_next, 0);
        page(activity, pager, LinkViewModel.Page.Options).findViewById(R.id.buttonSyncNone).performClick();

        TimrAccount.await(activity::isFinishing);
        assertEquals(ConnectionState.Connected, app.preferences.getConnectionState());
        // the categories got timr's suggestions; the older tour stays off timr
        assertTrue(new CategoryService(app).getAllCategories().stream().allMatch(c -> c.getTimrId() != null));
        assertEquals(2, app.tourService.getTourById(older.getId()).getActiveSyncInfo().getStatus());
        assertEquals(0L, app.tourService.getTourForSyncCount());
    }

    /** The pager page the flow is on, once it is shown. */
    private static View page(LinkActivity activity, ViewPager2 pager, LinkViewModel.Page page) {
        TimrAccount.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + page.ordinal());
            return pager.getCurrentItem() == page.ordinal() && f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page.ordinal()).getView();
    }

    private static boolean finished(WorkManager workManager) {
        try {
            List<WorkInfo> infos = workManager.getWorkInfosByTag("WaypointsDownloadWorker").get();
            return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A drive log recorded in timr (upload form), with its track. */
    private static JsonObject driveLog(String carId, String categoryId) {
        long end = System.currentTimeMillis() - 86_400_000L;
        JsonObject log = new JsonObject();
        log.addProperty("start", end - 3_600_000L);
        log.addProperty("startTimeZone", "+01:00");
        log.addProperty("end", end);
        log.addProperty("endTimeZone", "+01:00");
        log.addProperty("lastModified", end);
        log.addProperty("lastModifiedTimeZone", "+01:00");
        log.addProperty("changed", false);
        log.addProperty("startMileage", 1000);
        log.addProperty("endMileage", 1042);
        log.addProperty("purpose", "Customer visit");
        JsonObject car = new JsonObject();
        car.addProperty("carId", carId);
        log.add("car", car);
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", categoryId);
        log.add("category", category);
        log.addProperty("waypointsJson", "[[48.30,14.28],[48.31,14.29]]");
        return log;
    }
}
