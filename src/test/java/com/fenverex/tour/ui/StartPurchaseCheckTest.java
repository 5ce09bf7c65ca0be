/*
 * Checks that starting the main screen with a connected account, no store purchases and a paid
 * plan on the server replaces the locally stored trial category with the server's plan. The
 * connection stays as it was and no subscription is recorded. The server is seeded first, then the
 * preferences are written, then the activity is set up, and the test polls until the plan arrives.
 */
package com.fenverex.tour.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.ConnectionState;
import com.fenverex.tour.data.PermissionStatus;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.Tours;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class StartPurchaseCheckTest {

    @Test
    public void withoutPlayPurchasesTheAccountKeepsTheServersPlanUnpaid() throws Exception {
        TimrStandInServer server = StandInServer.get();
        Tours.freeTrial();
        AppApplication app = Tours.app();
        server.addCompany("purchasecheck", "Purchase Check Ltd");
        server.addUser("purchasecheck", "driver", "secret", "Dana", "Driver");
        // The expiry lies 30 days ahead. 720 × 3,600,000 ms gives 2,592,000,000 ms, which is above
        // Integer.MAX_VALUE, so the long literal keeps the product from overflowing int.
        server.setPlan("purchasecheck", "STARTER", System.currentTimeMillis() + 30 * 24 * 3600_000L);
        app.preferences.setIdentifier("purchasecheck");
        app.preferences.setUsername("driver");
        app.preferences.setPassword("secret");
        // Starting from a different category than the server's makes the later check prove that
        // the value came from the server.
        app.preferences.setPlanCategory("TRIAL");
        app.preferences.setConnectionState(ConnectionState.Connected);

        // the start asks Play for purchases (none: the Play Store holds none) and then timr for the plan
        Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        // The refresh does not finish within setup, so the test polls instead of asserting
        // straight away.
        Await.until("plan refreshed", () -> "STARTER".equals(app.preferences.getPlanCategory()));
        assertEquals(ConnectionState.Connected, app.preferences.getConnectionState());
        assertNull(app.preferences.getSubscriptionId());
        assertTrue(app.accountService.getPermissionStatus() instanceof PermissionStatus.Allowed.Connected);
    }
}
