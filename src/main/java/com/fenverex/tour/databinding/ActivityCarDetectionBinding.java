/*
 * Wraps the activity_car_detection layout, whose root element is itself a FragmentContainerView,
 * so bind looks up no children. bind only rejects null and casts. rootView and fragmentContainer
 * end up as the same object, and either one gives the container that fragments are placed in.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.fenverex.tour.R;

public final class ActivityCarDetectionBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView fragmentContainer;

  private ActivityCarDetectionBinding(FragmentContainerView rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static ActivityCarDetectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCarDetectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCarDetectionBinding bind(View rootView) {
    // No lookup follows, so this is the only check. Casting null succeeds, so without it the
    // binding would quietly hold null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityCarDetectionBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
