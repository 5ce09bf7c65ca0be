package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;

/**
 * Holds the views of the listitem_tour layout, a tour row of the timeline: the arrival place on
 * top, the distance in the middle and the departure place below.
 */
public final class ListitemTourBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ItemPlaceBinding arrivalPlace;

  public final ItemPlaceBinding departurePlace;

  public final ItemDistanceBinding distanceLayout;

  /**
   * Same object as rootView: the root carries the id, so it is the root itself.
   */
  public final LinearLayout listItemTour;

  private ListitemTourBinding(LinearLayout rootView, ItemPlaceBinding arrivalPlace,
      ItemPlaceBinding departurePlace, ItemDistanceBinding distanceLayout, LinearLayout listItemTour) {
    this.rootView = rootView;
    this.arrivalPlace = arrivalPlace;
    this.departurePlace = departurePlace;
    this.distanceLayout = distanceLayout;
    this.listItemTour = listItemTour;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListitemTourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemTourBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemTourBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrival_place;
      View arrivalPlace = ViewBindings.findChildViewById(rootView, id);
      if (arrivalPlace == null) {
        break missingId;
      }
      ItemPlaceBinding binding_arrivalPlace = ItemPlaceBinding.bind(arrivalPlace);

      id = R.id.departure_place;
      View departurePlace = ViewBindings.findChildViewById(rootView, id);
      if (departurePlace == null) {
        break missingId;
      }
      ItemPlaceBinding binding_departurePlace = ItemPlaceBinding.bind(departurePlace);

      id = R.id.distance_layout;
      View distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }
      ItemDistanceBinding binding_distanceLayout = ItemDistanceBinding.bind(distanceLayout);

      LinearLayout listItemTour = (LinearLayout) rootView;
      return new ListitemTourBinding((LinearLayout) rootView, binding_arrivalPlace,
          binding_departurePlace, binding_distanceLayout, listItemTour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
