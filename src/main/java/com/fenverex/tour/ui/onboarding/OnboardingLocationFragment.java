package com.fenverex.tour.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenverex.tour.databinding.FragmentOnboardingLocationBinding;

/**
 * This fragment shows the location page of the onboarding.
 */
public final class OnboardingLocationFragment extends Fragment {

    /**
     * The [FragmentOnboardingLocationBinding] for this view.
     */
    private FragmentOnboardingLocationBinding _binding;

    /**
     * Gets this fragment's view binding.
     */
    private FragmentOnboardingLocationBinding getBinding() {
        // Holds a value only between onCreateView and onDestroyView. Outside that range it returns
        // null.
        return _binding;
    }

    /**
     * Creates the views for this fragment.
     *
     * @param inflater the layout inflater
     * @param container the parent layout this view belongs to
     * @param savedInstanceState the last saved instance state or null
     * @return the newly created view for this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentOnboardingLocationBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    /**
     * Releases the view binding when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the fragment does not keep the destroyed view hierarchy alive while the
        // fragment itself lives on.
        _binding = null;
    }
}
