/*
 * Launch activity that shows the system splash screen and then forwards the user to the main
 * drawer screen or to onboarding. The choice depends on a stored preference flag. The activity
 * finishes itself right away, so it never stays on the back stack.
 */
package com.fenverex.tour.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.splashscreen.SplashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.extensions.android.AppCompatActivityKt;
import com.fenverex.tour.extensions.android.SystemBarIconStyle;
import com.fenverex.tour.extensions.android.ViewKt;
import com.fenverex.tour.ui.onboarding.OnboardingActivity;

public final class SplashScreenActivity extends Hilt_SplashScreenActivity {

    public Preferences preferences;

    /**
     * Fails with an uninitialized-property exception if the injected preferences were never set,
     * so this must only be called after injection has run.
     */
    public final Preferences getPreferences() {
        Preferences preferences = this.preferences;
        if (preferences != null) {
            return preferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate, which is the order the splash
        // screen library needs.
        SplashScreen.Companion.installSplashScreen(this);

        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK);

        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        ViewKt.consumeInsets(decorView);

        // A completed onboarding flag goes straight to the drawer screen; otherwise onboarding is
        // shown.
        if (getPreferences().getOnboardingCompleted()) {
            startActivity(new Intent(this, NavigationDrawerActivity.class));
        } else {
            startActivity(new Intent(this, OnboardingActivity.class));
        }

        finish();
    }
}
