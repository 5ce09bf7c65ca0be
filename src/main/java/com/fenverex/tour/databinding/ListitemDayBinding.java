package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;

/**
 * Holds the views of the listitem_day layout, the day header of the timeline.
 */
public final class ListitemDayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textDay;

  public final TextView textDayDistance;

  private ListitemDayBinding(LinearLayout rootView, TextView textDay, TextView textDayDistance) {
    this.rootView = rootView;
    this.textDay = textDay;
    this.textDayDistance = textDayDistance;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListitemDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemDayBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_day_distance;
      TextView textDayDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDayDistance == null) {
        break missingId;
      }

      return new ListitemDayBinding((LinearLayout) rootView, textDay, textDayDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
