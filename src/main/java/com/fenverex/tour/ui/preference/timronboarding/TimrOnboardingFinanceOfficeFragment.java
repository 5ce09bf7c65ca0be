/*
 * Static onboarding page at pager position 3. It inflates its layout without attaching it, leaving
 * the fragment framework to add the returned view to the pager's container.
 */
package com.fenverex.tour.ui.preference.timronboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenverex.tour.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimrOnboardingFinanceOfficeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_timr_onboardingfinanceoffice, container, false);
    }
}
