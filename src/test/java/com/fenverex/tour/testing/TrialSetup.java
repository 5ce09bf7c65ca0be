package com.fenverex.tour.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.fenverex.tour.AppApplication;

import org.robolectric.RuntimeEnvironment;

/**
 * The state a user has after choosing the free trial in the onboarding, made through the app's own
 * services as OnboardingActivity.finishOnboarding does (onboarding completed, default car and
 * categories), and the runtime permissions the onboarding pages ask the user for, granted.
 */
public final class TrialSetup {

    private TrialSetup() {
    }

    public static AppApplication freeTrial() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACTIVITY_RECOGNITION);
        Tours.freeTrial();
        return app;
    }
}
