package com.fenverex.tour.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenverex.tour.databinding.FragmentOnboardingWelcomeBinding;

/**
 * This fragment shows a welcome screen to the user.
 */
public final class OnboardingWelcomeFragment extends Fragment {

    /**
     * The [FragmentOnboardingWelcomeBinding] for this view.
     */
    private FragmentOnboardingWelcomeBinding _binding;

    /**
     * Gets this fragment's view binding.
     */
    private FragmentOnboardingWelcomeBinding getBinding() {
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
        _binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    /**
     * Releases the view binding when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the fragment does not keep the destroyed view hierarchy alive.
        _binding = null;
    }
}
