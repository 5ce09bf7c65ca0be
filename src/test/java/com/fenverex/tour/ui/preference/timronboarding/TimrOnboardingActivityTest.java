package com.fenverex.tour.ui.preference.timronboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.SkuDetails;
import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.preference.signup.SignupActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class TimrOnboardingActivityTest {

    @Test
    public void offersAnswerUnpaidWithoutPlayAndAChosenOfferLeadsToSignup() throws Exception {
        StandInServer.get();
        Tours.freeTrial();
        AppApplication app = Tours.app();
        TimrOnboardingActivity activity = Robolectric.buildActivity(TimrOnboardingActivity.class).setup().get();
        for (int page = 0; page < 4; page++) {
            activity.findViewById(R.id.buttonNext).performClick();
            Await.until("page " + (page + 1), () -> true);
        }

        // the server's offer ids find no Play details here (billing unavailable): none to buy
        Await.until("offers answered", () -> activity.findViewById(R.id.textNoSubscriptionItems) != null
                && activity.findViewById(R.id.textNoSubscriptionItems).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertNull(app.preferences.getSubscriptionId());

        // offers as Play lists them, cheapest first: the yearly one shows its monthly price
        // against the monthly plan's
        SkuDetails monthly = sku("tour_monthly", 4_990_000, "P1M");
        SkuDetails yearly = sku("tour_yearly", 39_990_000, "P1Y");
        new ViewModelProvider(activity).get(TimrOnboardingViewModel.class).getSubscriptionItems().setValue(List.of(monthly, yearly));
        Await.until("offers shown", () -> true);
        ViewGroup buttons = activity.findViewById(R.id.containerSubscriptionButtons);
        assertEquals(2, buttons.getChildCount());
        assertEquals(View.GONE, buttons.getChildAt(0).findViewById(R.id.badge).getVisibility());
        assertEquals(activity.getString(R.string.subscription_discount, 67f),
                ((TextView) buttons.getChildAt(1).findViewById(R.id.discount)).getText().toString());

        buttons.getChildAt(0).performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(monthly.getOriginalJson(), app.preferences.getPreselectedSku());
    }

    private static SkuDetails sku(String id, long micros, String period) throws Exception {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"title\":\"Tour (tour)\",\"description\":\"" + id
                + "\",\"price\":\"€" + (micros / 1e6) + "\",\"price_amount_micros\":" + micros
                + ",\"price_currency_code\":\"EUR\",\"subscriptionPeriod\":\"" + period + "\"}");
    }
}
