package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;

/**
 * Holds the views of the listitem_distance layout, a timeline row for the distance between two
 * tours (a gap or a mileage decrease).
 */
public final class ListitemDistanceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ItemPlaceBinding arrivalPlace;

  public final ItemDistanceBinding distanceLayout;

  private ListitemDistanceBinding(LinearLayout rootView, ItemPlaceBinding arrivalPlace,
      ItemDistanceBinding distanceLayout) {
    this.rootView = rootView;
    this.arrivalPlace = arrivalPlace;
    this.distanceLayout = distanceLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListitemDistanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemDistanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemDistanceBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrival_place;
      View arrivalPlace = ViewBindings.findChildViewById(rootView, id);
      if (arrivalPlace == null) {
        break missingId;
      }
      ItemPlaceBinding binding_arrivalPlace = ItemPlaceBinding.bind(arrivalPlace);

      id = R.id.distance_layout;
      View distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }
      ItemDistanceBinding binding_distanceLayout = ItemDistanceBinding.bind(distanceLayout);

      return new ListitemDistanceBinding((LinearLayout) rootView, binding_arrivalPlace,
          binding_distanceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
