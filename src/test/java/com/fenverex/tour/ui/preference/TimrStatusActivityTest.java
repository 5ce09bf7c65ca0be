/*
 * Exercises the account status screen under four server states: a paid plan with tours waiting, a
 * trial that runs out, a free plan, and a car flagged with an error. seed() creates the company.
 * Each test then sets the plan on the server, connects, and opens the screen. It does so either
 * through a launched Phone's UI or directly with Robolectric, and waits until the asynchronously
 * fetched status shows. The first test also drives the sync interval slider, checks the stored
 * interval and the alarm it schedules, then lets both tours upload.
 */
package com.fenverex.tour.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.ConnectionState;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Phone;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;
import com.fenverex.tour.testing.TrialSetup;
import com.fenverex.tour.ui.preference.linking.LinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class TimrStatusActivityTest {

    /**
     * One day in milliseconds, used to place plan end dates around the current time.
     */
    private static final long DAY = 86_400_000L;

    private TimrStandInServer server;
    private AppApplication app;
    private String identifier;

    @Before
    public void seed() throws Exception {
        server = StandInServer.get();
        app = (AppApplication) RuntimeEnvironment.getApplication();
        // The identifier names the company on the server and prefixes the URL the screen shows.
        identifier = TimrAccount.company(server, "status");
    }

    /**
     * Linked from the settings, in the process that has shown the timeline: the timr screen opened again from the settings shows
     * the account (fetched through the app's timr client), the tours waiting for upload, sets the sync interval, and shows the
     * count again once the tours it lets through are uploaded.
     */
    @Test
    public void showsTheAccountSetsTheSyncIntervalAndFollowsTheUpload() throws Exception {
        TrialSetup.freeTrial();
        // a change to a tour waits for no further change before it is uploaded
        app.getSharedPreferences("TourLocalPref", Context.MODE_PRIVATE).edit().putInt("waitIntervalUpdateSync", 0).commit();
        Phone phone = new Phone().launch();
        TimrAccount.connect(phone, identifier);
        // Both tours are added after connecting, so both count as waiting for upload when the
        // screen opens.
        Tour pending = TimrAccount.addTour(app, 0, 8_000);
        TimrAccount.addTour(app, 0, 5_000);
        phone.tap("Open navigation drawer");
        phone.tap("Settings");
        phone.tap("timr account");
        phone.await("Dana Driver");

        TimrStatusActivity activity = (TimrStatusActivity) phone.top();
        assertEquals("Professional", text(activity, R.id.textSubscriptionTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.buttonSubscribe).getVisibility());
        assertEquals(identifier + ".tracker.example", text(activity, R.id.timrUrlText));
        assertEquals("2", text(activity, R.id.textTimrPendingSyncCount));
        assertEquals(ConnectionState.Connected, app.preferences.getConnectionState());

        // one step of the slider is 12 hours; the next upload is due 12 hours after the tour's end
        SeekBar interval = activity.findViewById(R.id.seekbarTimrSyncInterval);
        interval.setProgress(1);
        // setProgress reports the change with fromUser false, so the listener is called again with
        // true, as a drag by the user would.
        shadowOf(interval).getOnSeekBarChangeListener().onProgressChanged(interval, 1, true);
        // Progress 1 times 12 hours gives 43_200_000 ms, the initial sync wait stored in
        // preferences.
        assertEquals(43_200_000, app.preferences.getWaitIntervalInitialSync());
        long due = app.tourService.getTourById(pending.getId()).getCompletionDate().getTime() + 43_200_000L;
        // The alarm time read back from the scheduled sync must equal the pending tour's
        // completion time plus 12 hours.
        assertEquals(due, (long) TimrAccount.syncAlarm(app));

        // no waiting: coming back to the screen uploads both tours, and the count follows
        interval.setProgress(0);
        // Progress 0 sets the wait to zero, so the next sync holds no tour back.
        shadowOf(interval).getOnSeekBarChangeListener().onProgressChanged(interval, 0, true);
        phone.tap("Navigate up");
        // Reopening the screen leads to the upload. Once the account shows again, the server's
        // drive logs are counted.
        phone.tap("timr account");
        phone.await("Dana Driver");
        assertEquals(2, server.driveLogs(identifier).size());
        assertEquals("0", text((TimrStatusActivity) phone.top(), R.id.textTimrPendingSyncCount));
    }

    @Test
    public void trialOffersSubscriptionsAndAnExpiredTrialSaysSo() throws Exception {
        server.setPlan(identifier, "TRIAL", System.currentTimeMillis() + 10 * DAY);
        TimrAccount.connect(app, identifier);
        // The controller is kept so the same activity can be taken through its lifecycle again
        // below.
        ActivityController<TimrStatusActivity> controller = Robolectric.buildActivity(TimrStatusActivity.class).setup();
        TimrStatusActivity activity = controller.get();
        TimrAccount.await(() -> "Trial".equals(text(activity, R.id.textSubscriptionTitle)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonSubscribe).getVisibility());
        assertEquals(activity.getString(R.string.btn_subscribe), text(activity, R.id.buttonSubscribe));
        assertEquals(View.GONE, activity.findViewById(R.id.plan_insufficient_text).getVisibility());

        // the trial ends in timr; coming back to the screen shows it
        server.setPlan(identifier, "TRIAL", System.currentTimeMillis() - DAY);
        // Pausing, stopping, starting and resuming the same instance makes it fetch the status
        // again, as coming back to the screen does.
        controller.pause().stop().start().resume();
        // The connection state changes first and the insufficient-plan text follows
        // asynchronously, so each gets its own wait.
        TimrAccount.await(() -> app.preferences.getConnectionState() == ConnectionState.PlanExpired);
        TimrAccount.await(() -> activity.findViewById(R.id.plan_insufficient_text).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.btn_subscribe_subscription), text(activity, R.id.buttonSubscribe));

        activity.findViewById(R.id.buttonSubscribe).performClick();
        // FragmentTransaction.commit runs later on the main thread. Idling the main looper
        // executes it, so the "subscription" tag can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("subscription"));
    }

    @Test
    public void freePlanOffersTheAnnualPlanAndOwnerCanDeleteTheAccount() throws Exception {
        // A FREE plan ending now: the screen shows the free plan's description and an upgrade to
        // the annual plan.
        server.setPlan(identifier, "FREE", System.currentTimeMillis());
        TimrAccount.connect(app, identifier);

        TimrStatusActivity activity = start();

        TimrAccount.await(() -> "Free".equals(text(activity, R.id.textSubscriptionTitle)));
        assertEquals(activity.getString(R.string.txt_current_plan_free), text(activity, R.id.textSubscriptionDescription));
        assertEquals(activity.getString(R.string.btn_upgrade_to_annual_plan), text(activity, R.id.buttonSubscribe));
        activity.findViewById(R.id.deleteAccount).performClick();
        // The delete button starts an intent whose data is the deletion URL resource.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.delete_timr_account_url), browser.getDataString());
    }

    @Test
    public void carErrorLeadsToLinkingAnotherCar() throws Exception {
        TimrAccount.connect(app, identifier);
        Car car = app.carService.getSelectedCar();
        // The error is stored on the locally selected car before the screen opens, so the screen's
        // first render already shows it.
        app.carService.setCarError(car, "The car can not be used");

        TimrStatusActivity activity = start();

        assertEquals(activity.getString(R.string.car_sync_error_state_text, "The car can not be used"), text(activity, R.id.car_error_text));
        activity.findViewById(R.id.car_error_button).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        // The link opens with carSelectionOnly set, the same extra toCategoriesWithoutImport in
        // LinkActivityTest passes.
        assertTrue(link.getBooleanExtra("carSelectionOnly", false));
    }

    /** Opens the screen as the settings do, once it shows the account status fetched on start. */
    private TimrStatusActivity start() {
        TimrStatusActivity activity = Robolectric.buildActivity(TimrStatusActivity.class).setup().get();
        // An empty title means the status has not been fetched yet; any text ends the wait.
        TimrAccount.await(() -> !text(activity, R.id.textSubscriptionTitle).isEmpty());
        return activity;
    }

    private static String text(TimrStatusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
