package com.fenverex.tour.testing;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.service.CategoryService;

import org.robolectric.RuntimeEnvironment;

/**
 * The state the onboarding's free trial leaves, made by the app's own services in the steps of
 * OnboardingActivity.finishOnboarding: onboarding completed, default car, default categories
 * (Business, Private, Commuting), ongoing notification.
 */
public final class FreeTrial {

    private FreeTrial() {
    }

    public static void start() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        app.preferences.setOnboardingCompleted(true);
        app.carService.createDefaultCar();
        new CategoryService(app).createDefaultCategories();
        app.notificationController.updateOngoingNotification();
    }
}
