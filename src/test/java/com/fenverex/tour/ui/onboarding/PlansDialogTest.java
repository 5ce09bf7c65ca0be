package com.fenverex.tour.ui.onboarding;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenverex.tour.R;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class PlansDialogTest {

    @Test
    public void trialPlansShowTheFreePlanAndNoOffersWithoutPlay() throws Exception {
        StandInServer.get();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager pager = onboarding.findViewById(R.id.viewpagerOnboarding);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Await.until("login page", () -> onboarding.findViewById(R.id.text_trial) != null);
        onboarding.findViewById(R.id.text_trial).performClick();

        Await.until("plans answered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.progressView).getVisibility() == View.GONE);
        Dialog plans = ShadowDialog.getLatestDialog();
        assertEquals(0, ((ViewGroup) plans.findViewById(R.id.containerSubscriptionButtons)).getChildCount());
        assertEquals(View.VISIBLE, plans.findViewById(R.id.containerFreePlan).getVisibility());
        assertEquals(onboarding.getString(R.string.current_free_plan), ((TextView) plans.findViewById(R.id.titleFreePlan)).getText().toString());
        assertEquals(View.GONE, plans.findViewById(R.id.errorText).getVisibility());
    }
}
