/*
 * Tests SyncIntentService uploads against a local server object. Each test connects an account
 * under the company named by identifier, adds tours, and runs the service through sync or through
 * the app's own screens. It then compares the server's drive logs with each tour's TourSyncInfo
 * (status, version, error, server id). Together the tests cover a new, changed and deleted tour, a
 * version conflict, an unusable car, a rejected token and a lost network.
 */
package com.fenverex.tour.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.ConnectionState;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.PreferenceManager;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.TourSyncInfo;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Phone;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;
import com.fenverex.tour.testing.TrialSetup;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class SyncIntentServiceTest {

    /**
     * setUp fills all three fields before every test. Every driveLogs lookup goes through
     * identifier.
     */
    private TimrStandInServer server;
    private AppApplication app;
    private String identifier;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        app = (AppApplication) RuntimeEnvironment.getApplication();
        identifier = TimrAccount.company(server, "sync");
        // no waiting time before a new or changed tour is uploaded
        PreferenceManager.setWaitIntervalInitialSync(app, 0);
        // The update wait is written straight into the preference file under its key. commit()
        // writes synchronously, so the service reads 0 on its first run.
        app.getSharedPreferences("TourLocalPref", Context.MODE_PRIVATE).edit().putInt("waitIntervalUpdateSync", 0).commit();
    }

    /** Signed in and linked from the settings, in the process that has shown the timeline: tours uploaded, changed, deleted. */
    @Test
    public void uploadsNewChangedAndDeletedTours() throws Exception {
        TrialSetup.freeTrial();
        Phone phone = new Phone().launch();
        TimrAccount.connect(phone, identifier);
        // The first tour is 2 days old and 12,000 m long. The server later reports its distance as
        // 12.
        Tour first = addTour(2, 12_000);
        Tour second = addTour(1, 30_000);
        // a recorded track along a straight road: the optimization keeps its ends
        for (int i = 0; i < 5; i++) {
            WayPoint wayPoint = new WayPoint();
            wayPoint.setTour(first);
            // The five points are 0.001° of latitude apart on one meridian, so they lie on a line.
            // After the upload only 48.0 and 48.004 remain, both in waypointsJson and in the local
            // tour, which then has 2 waypoints.
            wayPoint.setLatitude(48.0 + i * 0.001);
            wayPoint.setLongitude(14.0);
            wayPoint.setTimeStamp(Calendar.getInstance());
            DatabaseHelper.Companion.getWayPointDao().create(wayPoint);
        }
        List<String> progress = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // shown as "current of count + current - 1" (count: tours still to go)
                int current = intent.getIntExtra("current", 0);
                progress.add(intent.getAction() + (intent.hasExtra("current") ? " " + current + " of " + (intent.getLongExtra("count", 0) + current - 1) : ""));
            }
        }, filter("TIMR_UPDATE", "TIMR_END"));

        // the account status the timr screen fetches starts an upload run
        phone.tap("Open navigation drawer");
        phone.tap("Settings");
        phone.tap("timr account");

        // Worked example: the first update carries current=1 and count=2, giving 1 of 2. The
        // second carries current=2 and count=1, giving 2+1-1, so 2 of 2. TIMR_END has no current
        // extra, so only its action is recorded.
        assertEquals(List.of("TIMR_UPDATE 1 of 2", "TIMR_UPDATE 2 of 2", "TIMR_END"), progress);
        JsonObject log = driveLog(first);
        // A record uploaded for the first time has version 0. Its sync info then has status 1 and
        // its GPS data marked as synced.
        assertEquals(0, log.get("version").getAsInt());
        assertEquals(12, log.get("distance").getAsLong());
        assertEquals(app.carService.getSelectedCar().getTimrId(), log.getAsJsonObject("car").get("carId").getAsString());
        assertEquals(1, syncInfo(first).getStatus());
        assertEquals("[[48.0,14.0],[48.004,14.0]]", log.get("waypointsJson").getAsString());
        assertEquals(2, app.tourService.getTourById(first.getId()).getWayPoints().size());
        assertTrue(syncInfo(first).getGpsSynced());

        Tour changed = app.tourService.getTourById(first.getId());
        changed.setNotes("Customer visit");
        // Changing the notes marks the tour for a new upload. Deleting the second tour queues its
        // deletion. Leaving the account screen and opening it again starts the next run.
        app.tourService.updateTour(changed, false, false);
        app.tourService.deleteTour(app.tourService.getTourById(second.getId()));
        phone.tap("Navigate up");
        phone.tap("timr account");

        log = driveLog(first);
        assertEquals("Customer visit", log.get("purpose").getAsString());
        // The changed record goes out with version 1, and the same number is stored locally.
        assertEquals(1, log.get("version").getAsInt());
        assertEquals(1, syncInfo(first).getVersion());
        // The deleted tour stays on the server as a record flagged deleted, and nothing is left
        // waiting to sync.
        assertTrue(driveLog(second).get("deleted").getAsBoolean());
        assertEquals(0L, app.tourService.getTourForSyncCount());
    }

    @Test
    public void recordChangedOnTheServerIsSentAgainWithTheNextVersion() throws Exception {
        TimrAccount.connect(app, identifier);
        Tour tour = addTour(1, 5_000);
        sync(new Intent(app, SyncIntentService.class));
        // touchDriveLog changes the record on the server and returns its new version. The next
        // upload must then carry serverVersion + 1, not the local version + 1, and it must not be
        // flagged as an error.
        int serverVersion = server.touchDriveLog(identifier, syncInfo(tour).getTimrId());

        Tour changed = app.tourService.getTourById(tour.getId());
        changed.setNotes("Changed in the app");
        app.tourService.updateTour(changed, false, false);
        sync(new Intent(app, SyncIntentService.class));

        JsonObject log = driveLog(tour);
        assertEquals("Changed in the app", log.get("purpose").getAsString());
        assertEquals(serverVersion + 1, log.get("version").getAsInt());
        assertEquals(serverVersion + 1, syncInfo(tour).getVersion());
        assertFalse(syncInfo(tour).getError());
    }

    @Test
    public void carNotUsableInTimrIsStoredAsCarError() throws Exception {
        TimrAccount.connect(app, identifier);
        // the linked car can't be used in timr: E0015
        String carId = server.addCar(identifier, "W-0", "Broken car", false);
        Car car = app.carService.getSelectedCar();
        car.setTimrId(carId);
        // Linking the selected car to that server car makes every upload of its tours use it.
        app.carService.updateCar(car);
        Tour tour = addTour(1, 5_000);

        sync(new Intent(app, SyncIntentService.class));

        // The car's stored error includes the server car's name. No drive log is created, and the
        // sync info keeps version -1.
        assertTrue(app.carService.getSelectedCar().getTimrError().contains("Broken car"));
        assertTrue(server.driveLogs(identifier).isEmpty());
        assertEquals(-1, syncInfo(tour).getVersion());
    }

    @Test
    public void rejectedTokenEndsInAuthError() throws Exception {
        TimrAccount.connect(app, identifier);
        Tour tour = addTour(1, 5_000);
        // A token the server rejects ends the run in AuthError, with no upload and the status left
        // at 0.
        app.preferences.setToken("revoked");

        sync(new Intent(app, SyncIntentService.class));

        assertEquals(ConnectionState.AuthError, app.preferences.getConnectionState());
        assertTrue(server.driveLogs(identifier).isEmpty());
        assertEquals(0, syncInfo(tour).getStatus());
    }

    @Test
    public void withoutNetworkTheRunWaitsAndReconnectingStartsIt() throws Exception {
        TimrAccount.connect(app, identifier);
        Tour tour = addTour(1, 5_000);
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        // The active network is saved so that it can be restored later. Setting it to null and
        // broadcasting CONNECTIVITY_ACTION makes the app see the device as offline.
        NetworkInfo network = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        sync(new Intent(app, SyncIntentService.class));

        assertEquals(0, syncInfo(tour).getStatus());
        // 3,500,000 ms is about 58 minutes, so the run was put off by roughly an hour rather than
        // retried at once.
        assertTrue(TimrAccount.syncAlarm(app) >= System.currentTimeMillis() + 3_500_000L);

        // While offline, the run registered a NetworkStateChangeReceiver. Started services are
        // cleared so that the next started service is the one this receiver starts when the
        // network returns.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getBroadcastReceiver() instanceof NetworkStateChangeReceiver));
        shadowOf(app).clearStartedServices();
        connectivity.setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncIntentService.class.getName(), started.getComponent().getClassName());
        // Running the intent the receiver produced uploads the tour, which sets its status to 1.
        sync(started);
        assertEquals(1, syncInfo(tour).getStatus());
    }

    private Tour addTour(int daysAgo, int meters) {
        return TimrAccount.addTour(app, daysAgo, meters);
    }

    /** Starts the service as Android does and runs its work (IntentService.onHandleIntent). */
    private void sync(Intent intent) {
        // Only create() is called, and onHandleIntent then runs directly on the test thread, so
        // IntentService's worker looper is never involved.
        SyncIntentService service = Robolectric.buildService(SyncIntentService.class, intent).create().get();
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject driveLog(Tour tour) {
        String recordId = syncInfo(tour).getTimrId();
        // orElseThrow fails the test when the server holds no log with this record id.
        return server.driveLogs(identifier).stream().filter(l -> l.get("recordId").getAsString().equals(recordId)).findFirst().orElseThrow();
    }

    private TourSyncInfo syncInfo(Tour tour) {
        // Only the first sync info is read, which is enough because every tour added here has
        // exactly one.
        return app.tourService.getTourById(tour.getId()).getSyncInfos().iterator().next();
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        return filter;
    }
}
