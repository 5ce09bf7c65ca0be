/*
 * Walks the purchase flow after an expired trial, from the drawer through the account screen to
 * the subscription list, and then buys a plan that billing answers as unpaid. The server's plan
 * end is set one day back before launch, so the account screen already shows the trial as ended.
 * After the failed purchase, the test checks that the plan list is closed and the progress bar
 * hidden. It also checks that no subscription id is stored and the permission status is still
 * TrialExpired.
 */
package com.fenverex.tour.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.PermissionStatus;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Phone;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;
import com.fenverex.tour.testing.TrialSetup;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class PlansDialogTest {

    @Test
    public void afterTheTrialThePlansShowThePlayOffersAndAPurchaseIsAnsweredUnpaid() throws Exception {
        TimrStandInServer server = StandInServer.get();
        AppApplication app = TrialSetup.freeTrial();
        String identifier = TimrAccount.company(server, "plans");
        // 86_400_000 ms is one day, so the trial ended a day before the test runs.
        server.setPlan(identifier, "TRIAL", System.currentTimeMillis() - 86_400_000L);

        Phone phone = new Phone().launch();
        TimrAccount.connect(phone, identifier);
        phone.tap("Open navigation drawer");
        phone.tap("Settings");
        phone.tap("timr account");
        phone.await("Trial ended");
        phone.tap("Choose a subscription");

        // the server's subscription ids, with Play's prices, cheapest a month last
        phone.await("€ 4.99 per month");
        assertTrue(phone.shows("Monthly plan, € 4.99"));
        assertTrue(phone.shows("€ 3.33 per month"));
        assertTrue(phone.shows("Yearly plan, € 39.99"));

        // Play answers the purchase unpaid: the app's failure path ends the wait, no plan is granted
        phone.tap("€ 4.99 per month");
        // Seeing "Choose a subscription" again means the purchase wait has ended and the account
        // screen is back on top.
        phone.await("Choose a subscription");
        assertFalse(phone.shows("Select a timr plan"));
        assertEquals(View.GONE, phone.top().findViewById(R.id.purchaseProgressBar).getVisibility());
        assertTrue(phone.shows("Trial ended"));
        assertNull(app.preferences.getSubscriptionId());
        assertTrue(app.accountService.getPermissionStatus() instanceof PermissionStatus.Denied.Connected.TrialExpired);
    }
}
