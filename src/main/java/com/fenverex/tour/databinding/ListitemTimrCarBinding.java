package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;

/**
 * Holds the views of the listitem_timr_car layout, one timr car to link the app with.
 */
public final class ListitemTimrCarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton radio;

  public final TextView textName;

  public final TextView textPlate;

  private ListitemTimrCarBinding(LinearLayout rootView, RadioButton radio, TextView textName,
      TextView textPlate) {
    this.rootView = rootView;
    this.radio = radio;
    this.textName = textName;
    this.textPlate = textPlate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListitemTimrCarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemTimrCarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_timr_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemTimrCarBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_plate;
      TextView textPlate = ViewBindings.findChildViewById(rootView, id);
      if (textPlate == null) {
        break missingId;
      }

      return new ListitemTimrCarBinding((LinearLayout) rootView, radio, textName, textPlate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
