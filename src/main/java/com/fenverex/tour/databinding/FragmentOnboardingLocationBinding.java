/*
 * Wraps the root of a layout that has no views the code binds to, so the binding only stores and
 * returns its LinearLayout root.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenverex.tour.R;

public final class FragmentOnboardingLocationBinding {
  private final LinearLayout rootView;

  private FragmentOnboardingLocationBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardingLocationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child ids to look up, the only check is for a null root.
   */
  public static FragmentOnboardingLocationBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new FragmentOnboardingLocationBinding((LinearLayout) rootView);
  }
}
