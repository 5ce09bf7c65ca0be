package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenverex.tour.R;

/**
 * Holds the views of the listitem_timr_category_add layout, the "create a new timr category" row of
 * the timr category list.
 */
public final class ListitemTimrCategoryAddBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ListitemTimrCategoryAddBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListitemTimrCategoryAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemTimrCategoryAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_timr_category_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemTimrCategoryAddBinding bind(View rootView) {
    // The layout has no child the code looks up: only the root is kept.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ListitemTimrCategoryAddBinding((LinearLayout) rootView);
  }
}
