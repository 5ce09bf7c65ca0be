/*
 * Binds the listitem_timr_category layout. inflate builds the tree and hands its root to bind.
 * bind finds the image, the radio button and the name text by id, in that order, and throws a
 * NullPointerException naming the first one missing. The root must be a LinearLayout.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;

/**
 * Holds the views of the listitem_timr_category layout, one timr drive log category.
 */
public final class ListitemTimrCategoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageBusiness;

  /**
   * Uses the same id, radio, as ListitemTimrCarBinding, which works because the lookup only
   * searches below this row's own root.
   */
  public final RadioButton radio;

  public final TextView textName;

  /**
   * Private, so only bind builds instances, after all three lookups succeeded.
   */
  private ListitemTimrCategoryBinding(LinearLayout rootView, ImageView imageBusiness,
      RadioButton radio, TextView textName) {
    this.rootView = rootView;
    this.imageBusiness = imageBusiness;
    this.radio = radio;
    this.textName = textName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListitemTimrCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemTimrCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_timr_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemTimrCategoryBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_business;
      ImageView imageBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imageBusiness == null) {
        break missingId;
      }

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

      // All three children are found before the root is cast, so a wrong root type surfaces only
      // as a ClassCastException here.
      return new ListitemTimrCategoryBinding((LinearLayout) rootView, imageBusiness, radio,
          textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
