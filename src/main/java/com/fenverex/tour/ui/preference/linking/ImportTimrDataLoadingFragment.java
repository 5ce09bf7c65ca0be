/*
 * Shows a fixed loading layout and holds no other state. The view is inflated from its binding in
 * onCreateView, and the binding reference is dropped in onDestroyView, so nothing from one view
 * lifecycle is kept for the next.
 */
package com.fenverex.tour.ui.preference.linking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenverex.tour.databinding.FragmentTimrdataLoadingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ImportTimrDataLoadingFragment extends Fragment {

    private FragmentTimrdataLoadingBinding _binding;

    /**
     * Throws through Kotlin's checkNotNull if called before onCreateView or after onDestroyView,
     * while _binding is null.
     */
    private final FragmentTimrdataLoadingBinding getBinding() {
        FragmentTimrdataLoadingBinding fragmentTimrdataLoadingBinding = this._binding;
        Intrinsics.checkNotNull(fragmentTimrdataLoadingBinding);
        return fragmentTimrdataLoadingBinding;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this._binding = FragmentTimrdataLoadingBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
