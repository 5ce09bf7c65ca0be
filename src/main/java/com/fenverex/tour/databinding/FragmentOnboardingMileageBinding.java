/*
 * Gives typed access to the two unit checkboxes, kilometers and miles, in a layout with a
 * LinearLayout root. inflate builds the tree and calls bind. bind looks up both ids in order and
 * throws a NullPointerException naming whichever one is missing first.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenverex.tour.R;

public final class FragmentOnboardingMileageBinding {
  private final LinearLayout rootView;

  public final AppCompatCheckBox checkboxKilometers;

  public final AppCompatCheckBox checkboxMiles;

  private FragmentOnboardingMileageBinding(LinearLayout rootView,
      AppCompatCheckBox checkboxKilometers, AppCompatCheckBox checkboxMiles) {
    this.rootView = rootView;
    this.checkboxKilometers = checkboxKilometers;
    this.checkboxMiles = checkboxMiles;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardingMileageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent below only when attachToParent is true. A null
    // parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardingMileageBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so if both checkboxes are missing, checkboxKilometers is the
      // one reported.
      id = R.id.checkboxKilometers;
      AppCompatCheckBox checkboxKilometers = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxKilometers == null) {
        break missingId;
      }

      id = R.id.checkboxMiles;
      AppCompatCheckBox checkboxMiles = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxMiles == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentOnboardingMileageBinding((LinearLayout) rootView, checkboxKilometers,
          checkboxMiles);
    }
    // For example, if only checkboxMiles is absent, the message ends with a name of the form
    // <package>:id/checkboxMiles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
