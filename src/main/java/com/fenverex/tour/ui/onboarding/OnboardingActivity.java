package com.fenverex.tour.ui.onboarding;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.viewpager.widget.ViewPager;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.databinding.ActivityOnboardingBinding;
import com.fenverex.tour.extensions.android.AppCompatActivityKt;
import com.fenverex.tour.extensions.android.SystemBarIconStyle;
import com.fenverex.tour.extensions.android.ViewKt;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.ui.NavigationDrawerActivity;
import com.fenverex.tour.ui.preference.login.ConnectActivity;
import com.fenverex.tour.util.LocationHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import java.sql.SQLException;

/**
 * The onboarding activity pages through the onboarding steps and
 * finishes the initial setup of the app.
 */
public final class OnboardingActivity extends Hilt_OnboardingActivity implements ViewPager.OnPageChangeListener {

    /**
     * The companion object.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * The companion object instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * The logger for this class.
     */
    private final Logger logger = LoggerFactory.getLogger(OnboardingActivity.class);

    /**
     * The view binding for the activity's layout.
     */
    private ActivityOnboardingBinding _binding;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private OnboardingPagerAdapter onboardingPagerAdapter;

    /**
     * The [Preferences] for this device.
     */
    public Preferences preferences;

    /**
     * The [CarService].
     */
    public CarService carService;

    /**
     * The [CategoryService].
     */
    public CategoryService categoryService;

    /**
     * The notification controller.
     */
    public NotificationController notificationController;

    /**
     * Gets this activity's view binding.
     */
    private ActivityOnboardingBinding getBinding() {
        return _binding;
    }

    public final CarService getCarService() {
        return carService;
    }

    public final CategoryService getCategoryService() {
        return categoryService;
    }

    public final NotificationController getNotificationController() {
        return notificationController;
    }

    public final Preferences getPreferences() {
        return preferences;
    }

    /**
     * Called when the activity is created.
     *
     * @param savedInstanceState the previously saved state or null
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, where injection happens, so nothing before it may use the
        // injected fields.
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK);
        super.onCreate(savedInstanceState);

        _binding = ActivityOnboardingBinding.inflate(getLayoutInflater());

        ViewKt.consumeInsets(getWindow().getDecorView());

        setContentView(getBinding().getRoot());

        final var manager = getSupportFragmentManager();

        final var hasLocationPermission = LocationHelper.checkLocationPermission(this);
        // notificationController is non-null only from here on, since super.onCreate has performed
        // the injection.
        final var hasNotificationPermission = notificationController.checkNotificationPermission();

        // The adapter gets the permission state as it stood at creation.
        onboardingPagerAdapter = new OnboardingPagerAdapter(this, manager, hasLocationPermission, hasNotificationPermission);

        getBinding().viewpagerOnboarding.setAdapter(onboardingPagerAdapter);

        getBinding().viewpagerOnboardingTab.setViewPager(getBinding().viewpagerOnboarding);

        // Sets up the buttons and permission requests for the page shown at start, for example a
        // restored position, since onPageSelected reports only later changes.
        pageChanged$app_publicRelease(getBinding().viewpagerOnboarding.getCurrentItem());

        // Next adds 1 and Back subtracts 1 from the current item. ViewPager clamps the target, so
        // Back on item 0 stays on item 0.
        getBinding().buttonNext.setOnClickListener(view -> changePage(1));
        getBinding().buttonBack.setOnClickListener(view -> changePage(-1));

        getBinding().viewpagerOnboarding.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        pageChanged$app_publicRelease(position);
    }

    /**
     * Requests missing permissions for the given page and updates the
     * button texts when the page is turned.
     *
     * @param position the new current page position
     */
    public final void pageChanged$app_publicRelease(final int position) {
        // Rechecked on every page change, so a permission granted on an earlier page is not
        // requested again. When both are granted, nothing is requested.
        final var hasLocationPermission = LocationHelper.checkLocationPermission(this);
        final var hasNotificationPermission = notificationController.checkNotificationPermission();

        // With both missing, location is requested on the user-journey page and notifications on
        // the user-location page. Request code 1 stands for location and 2 for notifications.
        if (!hasNotificationPermission && !hasLocationPermission) {
            if (onboardingPagerAdapter.isUserJourneyPosition(position)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            if (onboardingPagerAdapter.isUserLocationPosition(position)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
            }
        }
        // With only location missing, it is requested on the user-journey page.
        if (hasNotificationPermission && !hasLocationPermission) {
            if (onboardingPagerAdapter.isUserJourneyPosition(position)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
        // With only notifications missing, they are requested on the user-journey page.
        if (!hasNotificationPermission && hasLocationPermission) {
            if (onboardingPagerAdapter.isUserJourneyPosition(position)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
            }
        }

        final var backButton = getBinding().buttonBack;
        // Button labels depend only on the position and come from the adapter.
        ViewKt.updateButtonText(backButton, onboardingPagerAdapter.getPreviousButtonText(position));

        final var nextButton = getBinding().buttonNext;
        ViewKt.updateButtonText(nextButton, onboardingPagerAdapter.getNextButtonText(position));
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    /**
     * Changes the item of the pager so that we will get another page into view.
     *
     * @param direction the direction of the new page
     */
    public final void changePage(final int direction) {
        // For example, on item 2 a direction of -1 selects item 1, and onPageSelected then updates
        // the buttons.
        getBinding().viewpagerOnboarding.setCurrentItem(getBinding().viewpagerOnboarding.getCurrentItem() + direction);
    }

    /**
     * Starts the [NavigationDrawerActivity] and exits this activity.
     */
    public final void start$app_publicRelease() throws SQLException {
        // Onboarding is marked complete and default data is created before the next activity
        // starts.
        finishOnboarding();
        final var intent = new Intent(this, NavigationDrawerActivity.class);
        intent.putExtra("navDrawer", true);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the [NavigationDrawerActivity] and the [ConnectActivity].
     * After that this activity is finished.
     */
    public final void startWithLogin$app_publicRelease() throws SQLException {
        // Both start paths finish onboarding first, so default data exists whether or not the user
        // logs in.
        finishOnboarding();
        TaskStackBuilder.create(this)
                .addNextIntent(new Intent(this, NavigationDrawerActivity.class))
                .addNextIntent(new Intent(this, ConnectActivity.class))
                .startActivities();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps to the previous page. The activity is left only from item 0.
        if (getBinding().viewpagerOnboarding.getCurrentItem() > 0) {
            changePage(-1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the finishing of the onboarding activity.
     */
    private void finishOnboarding() throws SQLException {
        logger.info("finish onboarding");
        // Sets completion first, then the default car, the default categories and the ongoing
        // notification follow. Both start methods reach this point.
        preferences.setOnboardingCompleted(true);
        carService.createDefaultCar();
        categoryService.createDefaultCategories();
        notificationController.updateOngoingNotification();
    }
}
