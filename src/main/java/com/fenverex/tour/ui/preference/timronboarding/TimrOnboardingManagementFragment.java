/*
 * Static onboarding page at pager position 2 that inflates its layout without attaching it to the
 * container. The inflated view is checked for null before it is returned, and the check throws if
 * inflation gave none.
 */
package com.fenverex.tour.ui.preference.timronboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenverex.tour.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimrOnboardingManagementFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_timr_onboardingmanagement, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }
}
