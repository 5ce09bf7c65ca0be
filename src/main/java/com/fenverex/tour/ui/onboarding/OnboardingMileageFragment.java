package com.fenverex.tour.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.model.DistanceUnit;
import com.fenverex.tour.databinding.FragmentOnboardingMileageBinding;

/**
 * This fragment lets the user choose the default distance unit.
 */
public final class OnboardingMileageFragment extends Hilt_OnboardingMileageFragment {

    /**
     * The [Preferences] for this device.
     */
    public Preferences preferences;

    /**
     * The [FragmentOnboardingMileageBinding] for this view.
     */
    private FragmentOnboardingMileageBinding _binding;

    /**
     * Whether the default unit has already been applied by this fragment instance.
     */
    private boolean defaultUnitApplied;

    /**
     * Gets this fragment's view binding.
     */
    private FragmentOnboardingMileageBinding getBinding() {
        // Holds a value only between onCreateView and onDestroyView. Outside that range it returns
        // null.
        return _binding;
    }

    public final Preferences getPreferences() {
        return preferences;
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
        _binding = FragmentOnboardingMileageBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    /**
     * Releases the view binding when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the destroyed view hierarchy is not kept alive.
        _binding = null;
    }

    /**
     * Selects kilometers by default and keeps the unit checkboxes and the
     * preference in sync.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the first view creation resets the stored unit to kilometers; recreated views keep
        // the user's choice and their restored checkbox state.
        if (savedInstanceState == null && !defaultUnitApplied) {
            defaultUnitApplied = true;
            preferences.setDefaultDistanceUnit(DistanceUnit.KILOMETERS);
            getBinding().checkboxKilometers.setChecked(true);
        }

        // Clicking either box checks it and unchecks the other, even when it is already checked,
        // so exactly one box stays checked. The preference always follows the checked box.
        getBinding().checkboxKilometers.setOnClickListener(view1 -> {
            getBinding().checkboxKilometers.setChecked(true);
            getBinding().checkboxMiles.setChecked(false);
            preferences.setDefaultDistanceUnit(DistanceUnit.KILOMETERS);
        });

        getBinding().checkboxMiles.setOnClickListener(view1 -> {
            getBinding().checkboxKilometers.setChecked(false);
            getBinding().checkboxMiles.setChecked(true);
            preferences.setDefaultDistanceUnit(DistanceUnit.MILES);
        });
    }
}
