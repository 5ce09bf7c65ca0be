/*
 * Runs the onboarding pager twice. With no permissions granted there are five pages: the fourth
 * asks for the notification permission and the fifth for location. Choosing miles and then the
 * free trial stores the unit, creates a car with that unit and three default categories, posts a
 * notification and starts the timeline. With both permissions granted, their pages are dropped and
 * nothing is requested. Both paths mark onboarding as finished.
 */
package com.fenverex.tour.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.data.model.DistanceUnit;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.ui.NavigationDrawerActivity;
import com.fenverex.tour.ui.preference.login.ConnectActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J02: the onboarding pages, then the free trial or the timr login. */
@RunWith(AppTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void freeTrialInMilesCreatesTheDefaultCarAndCategories() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // With neither permission granted, all five pages are present; with both granted, the
        // second test sees three.
        assertEquals(5, ((ViewPager) onboarding.findViewById(R.id.viewpagerOnboarding)).getAdapter().getCount());

        next(onboarding);
        // The miles box sits on the second page, and the choice is stored as soon as it is
        // clicked.
        onboarding.findViewById(R.id.checkboxMiles).performClick();
        assertEquals(DistanceUnit.MILES, app.preferences.getDefaultDistanceUnit());
        next(onboarding);
        next(onboarding);
        // Reaching the fourth page has requested the notification permission, which the shadow
        // records.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(onboarding).getLastRequestedPermission().requestedPermissions[0]);
        next(onboarding);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(onboarding).getLastRequestedPermission().requestedPermissions[0]);
        // On the last page the next button is hidden, so only the page's own buttons move on.
        assertEquals(View.INVISIBLE, onboarding.findViewById(R.id.buttonNext).getVisibility());
        onboarding.findViewById(R.id.button_free_trial).performClick();

        assertTrue(app.preferences.getOnboardingCompleted());
        assertEquals(DistanceUnit.MILES, app.carService.getSelectedCar().getDistanceUnit());
        List<String> categories = new ArrayList<>();
        for (Category category : new CategoryService(app).getAllCategories()) {
            categories.add(category.getName());
        }
        assertEquals(List.of("Business", "Private", "Commuting"), categories);
        // Id 1 is the notification posted once the trial starts; the test only checks that it
        // exists.
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
        // The timeline is started with the "navDrawer" extra set to true.
        assertTrue(next.getBooleanExtra("navDrawer", false));
        assertTrue(onboarding.isFinishing());
    }

    /** With both permissions granted their pages are left out; signing in opens the login over the timeline. */
    @Test
    public void timrLoginWithPermissionsGranted() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals(3, ((ViewPager) onboarding.findViewById(R.id.viewpagerOnboarding)).getAdapter().getCount());

        next(onboarding);
        next(onboarding);
        onboarding.findViewById(R.id.buttonLoginWithTimr).performClick();

        // No permission was requested, because both were granted before the screen was built.
        assertNull(shadowOf(onboarding).getLastRequestedPermission());
        // Kilometres stays the unit because the miles box is never ticked.
        assertEquals(DistanceUnit.KILOMETERS, app.carService.getSelectedCar().getDistanceUnit());
        // started as one stack, the login on top (the last started comes first)
        assertEquals(ConnectActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity returns the started intents from the latest backwards, so the
        // login comes out before the timeline it was started over.
        assertEquals(NavigationDrawerActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    /**
     * Clicks next and idles the main looper, so the pager has settled on the following page, and
     * any permission request is recorded, before the caller asserts.
     */
    private static void next(OnboardingActivity onboarding) {
        onboarding.findViewById(R.id.buttonNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
