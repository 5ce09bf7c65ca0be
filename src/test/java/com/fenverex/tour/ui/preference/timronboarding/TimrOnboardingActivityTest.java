/*
 * Checks that TimrOnboardingActivity, after four Next taps, lists two subscription offers, hides
 * its progress bar and shows the yearly offer's discount. Choosing the first offer must start
 * SignupActivity and store that offer as the preselected SKU.
 */
package com.fenverex.tour.ui.preference.timronboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.preference.signup.SignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class TimrOnboardingActivityTest {

    @Test
    public void offersFromPlayAndAChosenOfferLeadsToSignup() throws Exception {
        StandInServer.get();
        Tours.freeTrial();
        AppApplication app = Tours.app();
        TimrOnboardingActivity activity = Robolectric.buildActivity(TimrOnboardingActivity.class).setup().get();
        // Four taps on Next bring the activity to the page that lists the offers.
        for (int page = 0; page < 4; page++) {
            activity.findViewById(R.id.buttonNext).performClick();
            Await.until("page " + (page + 1), () -> true);
        }

        // the server's offer ids as Play lists them, cheapest first: the yearly one shows its monthly
        // price against the monthly plan's
        Await.until("offers shown", () -> activity.findViewById(R.id.containerSubscriptionButtons) != null
                && ((ViewGroup) activity.findViewById(R.id.containerSubscriptionButtons)).getChildCount() == 2);
        ViewGroup buttons = activity.findViewById(R.id.containerSubscriptionButtons);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // Listing the offers must not choose a subscription by itself.
        assertNull(app.preferences.getSubscriptionId());
        assertEquals(View.GONE, buttons.getChildAt(0).findViewById(R.id.badge).getVisibility());
        // Only the second button shows a discount, and its text must be the discount format string
        // filled with 67.
        assertEquals(activity.getString(R.string.subscription_discount, 67f),
                ((TextView) buttons.getChildAt(1).findViewById(R.id.discount)).getText().toString());

        buttons.getChildAt(0).performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The preselected SKU is stored as SkuDetails JSON, which is parsed back here to read its
        // product id.
        assertEquals("tour_monthly", new SkuDetails(app.preferences.getPreselectedSku()).getSku());
    }
}
