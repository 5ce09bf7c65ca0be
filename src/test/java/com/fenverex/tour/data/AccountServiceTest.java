package com.fenverex.tour.data;

import static com.fenverex.tour.testing.Tours.category;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.Phone;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.testing.TrialSetup;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class AccountServiceTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * Static, so each company identifier made here differs from any made before in the same JVM.
     * For example, the first call gives "plans1" and the second "plans2".
     */
    private static int companies;

    @Test
    public void deviceTrialRunsThirtyDaysFromTheFirstStart() throws Exception {
        Tours.freeTrial();
        AppApplication app = Tours.app();
        AccountService accounts = app.accountService;

        // A first start of just now leaves 30 trial days.
        assertEquals(30, ((AccountStatus.NotConnected) accounts.getAccountStatus()).getTrialDaysLeft());
        // Exactly 30 days since the first start is still a trial, while 31 days is denied, so the
        // limit is inclusive.
        app.preferences.setFirstAppStart(new Date(System.currentTimeMillis() - 30 * DAY));
        assertTrue(accounts.getPermissionStatus() instanceof PermissionStatus.Allowed.Trial);
        app.preferences.setFirstAppStart(new Date(System.currentTimeMillis() - 31 * DAY));
        PermissionStatus expired = accounts.getPermissionStatus();
        assertTrue(expired instanceof PermissionStatus.Denied.DeviceTrialExpired);
        assertEquals(app.getString(R.string.trial_expired_title), ((PermissionStatus.Denied) expired).getTitle(app));
    }

    @Test
    public void timrPlansAllowTwentyFreeToursAMonthAndDenyExpiredOrUnsyncedPlans() throws Exception {
        TimrStandInServer server = StandInServer.get();
        Tours.freeTrial();
        AppApplication app = Tours.app();
        String identifier = "plans" + (++companies);
        server.addCompany(identifier, "Plans Ltd");
        server.addUser(identifier, "driver", "secret", "Dana", "Driver");
        app.preferences.setIdentifier(identifier);
        app.preferences.setUsername("driver");
        app.preferences.setPassword("secret");

        // free plan: 19 tours this month (and one last month) leave recording allowed, the 20th ends it
        server.setPlan(identifier, "FREE", System.currentTimeMillis() + 365 * DAY);
        refresh(app);
        // This is the first day of the current month at hour 1, with the current minutes and
        // seconds kept.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 1);
        long start = month.getTimeInMillis();
        // This tour lies two days before the month starts, so it must not count towards this
        // month's limit.
        Tours.add(start - 2 * DAY, start - 2 * DAY + 60_000, 0, 1_000, category(0));
        for (int i = 1; i < 20; i++) {
            // Nineteen tours are two minutes apart and each lasts one minute. They run from start
            // + 2 min to start + 38 min, all in the current month.
            Tours.add(start + i * 120_000L, start + i * 120_000L + 60_000, i * 1_000, 1_000, category(0));
        }
        assertTrue(app.accountService.getPermissionStatus() instanceof PermissionStatus.Allowed.Connected);
        // The twentieth tour this month, at start + 40 min, turns the status into
        // RecordingLimitHit.
        Tours.add(start + 20 * 120_000L, start + 20 * 120_000L + 60_000, 20_000, 1_000, category(0));
        PermissionStatus limit = app.accountService.getPermissionStatus();
        assertTrue(limit instanceof PermissionStatus.Denied.Connected.RecordingLimitHit);
        assertEquals(app.getString(R.string.txt_plans_status_recording_limit_hit), ((PermissionStatus.Denied) limit).getTitle(app));

        // an expired timr trial, and a plan that does not sync tours
        server.setPlan(identifier, "TRIAL", System.currentTimeMillis() - DAY);
        refresh(app);
        PermissionStatus trialExpired = app.accountService.getPermissionStatus();
        assertTrue(trialExpired instanceof PermissionStatus.Denied.Connected.TrialExpired);
        assertEquals(app.getString(R.string.trial_expired_title), ((PermissionStatus.Denied) trialExpired).getTitle(app));
        server.setPlan(identifier, "PROFESSIONAL", System.currentTimeMillis() + DAY);
        server.setOptions(identifier, false, true);
        // With the plan valid for one more day but its options changed through setOptions, the
        // status becomes NotAllowed rather than a limit or expiry denial.
        refresh(app);
        assertTrue(app.accountService.getPermissionStatus() instanceof PermissionStatus.Denied.Connected.NotAllowed);
    }

    /** A timr FREE plan linked from the settings: at 20 tours this month the recording switch is denied with its dialog. */
    @Test
    public void freePlanDeniesRecordingAtTwentyToursWithItsDialog() throws Exception {
        TimrStandInServer server = StandInServer.get();
        AppApplication app = TrialSetup.freeTrial();
        // TimrAccount.company creates the company on the server and returns its identifier. The
        // account is then linked through the app's own screens on the launched phone.
        String identifier = TimrAccount.company(server, "free");
        server.setPlan(identifier, "FREE", System.currentTimeMillis() + 365 * DAY);
        Phone phone = new Phone().launch();
        TimrAccount.connect(phone, identifier);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 1);
        // Twenty tours are placed two minutes apart from the month's first day at hour 1, so they
        // reach the limit of twenty.
        for (int i = 0; i < 20; i++) {
            long start = month.getTimeInMillis() + i * 120_000L;
            Tours.add(start, start + 60_000, i * 1_000, 1_000, category(0));
        }

        // Tapping the switch labelled "Recording off" brings up the limit-hit text. The account
        // stays connected and tracking stays Halted.
        phone.tap("Recording off");
        phone.await(app.getString(R.string.txt_plans_status_recording_limit_hit));
        assertEquals(ConnectionState.Connected, app.preferences.getConnectionState());
        assertTrue(app.preferences.getTrackingState() == TrackingState.Halted);
    }

    /**
     * Makes an asynchronous refresh synchronous for the test. The Kotlin callback must return
     * Unit.INSTANCE. The flag lives in an array because the lambda can only capture an effectively
     * final variable. Await.until polls until the callback has run.
     */
    private static void refresh(AppApplication app) {
        boolean[] done = {false};
        app.accountService.refreshTimrConnectionState(() -> {
            done[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        Await.until("account refreshed", () -> done[0]);
    }
}
