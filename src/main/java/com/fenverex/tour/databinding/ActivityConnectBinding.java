/*
 * Wraps activity_connect, whose root element is itself a LinearLayout, so bind looks up no
 * children. After the cast, rootView and fragmentContainer are the same object, and the explicit
 * null check is the only validation.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenverex.tour.R;

public final class ActivityConnectBinding {
  private final LinearLayout rootView;

  public final LinearLayout fragmentContainer;

  private ActivityConnectBinding(LinearLayout rootView,
      LinearLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityConnectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConnectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConnectBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout. Both fields come from one
    // reference, so getRoot() and fragmentContainer are interchangeable.
    LinearLayout fragmentContainer = (LinearLayout) rootView;

    return new ActivityConnectBinding((LinearLayout) rootView, fragmentContainer);
  }
}
