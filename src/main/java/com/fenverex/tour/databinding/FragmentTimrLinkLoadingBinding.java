/*
 * Wraps the fragment_timr_link_loading layout and exposes only its LinearLayout root, with no
 * child fields. inflate builds the tree and passes it to bind, which checks the root for null and
 * casts it.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;

public final class FragmentTimrLinkLoadingBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTimrLinkLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrLinkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, and attaching happens separately so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_timr_link_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrLinkLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this check is the only guard against a null root, because
    // the annotation does not stop one at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentTimrLinkLoadingBinding((LinearLayout) rootView);
  }
}
