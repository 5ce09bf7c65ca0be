package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;

/**
 * Holds the views of the listitem_timr_category_dont_sync layout, the "do not sync" choice of the
 * timr category list.
 */
public final class ListitemTimrCategoryDontSyncBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton radio;

  private ListitemTimrCategoryDontSyncBinding(LinearLayout rootView, RadioButton radio) {
    this.rootView = rootView;
    this.radio = radio;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListitemTimrCategoryDontSyncBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemTimrCategoryDontSyncBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_timr_category_dont_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemTimrCategoryDontSyncBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      return new ListitemTimrCategoryDontSyncBinding((LinearLayout) rootView, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
