/*
 * Shows the notification onboarding page from its static layout, with no binding and no state.
 */
package com.fenverex.tour.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenverex.tour.R;

/**
 * This fragment shows the notification page of the onboarding.
 */
public final class OnboardingNotificationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment machinery.
        return inflater.inflate(R.layout.fragment_onboarding_notification, container, false);
    }
}
