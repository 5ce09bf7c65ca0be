/*
 * Wraps the fragment_timr_link_finish layout, whose LinearLayout root is the only view it exposes.
 * inflate builds the tree and passes it to bind, which checks the root for null and casts it.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;

public final class FragmentTimrLinkFinishBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTimrLinkFinishBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrLinkFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timr_link_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrLinkFinishBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a message naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentTimrLinkFinishBinding((LinearLayout) rootView);
  }
}
