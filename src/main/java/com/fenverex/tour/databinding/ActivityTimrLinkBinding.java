/*
 * Wraps a layout whose root is itself a ViewPager2, so no child lookup is needed and both the root
 * and the viewPager2 field refer to the same view.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.fenverex.tour.R;

public final class ActivityTimrLinkBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityTimrLinkBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimrLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimrLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; any attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_timr_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimrLinkBinding bind(@NonNull View rootView) {
    // This check is explicit because there is no child lookup to fail first; a null root throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ViewPager2.
    ViewPager2 viewPager2 = (ViewPager2) rootView;

    return new ActivityTimrLinkBinding((ViewPager2) rootView, viewPager2);
  }
}
