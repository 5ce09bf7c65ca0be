/*
 * Wraps the listitem_tracking_state layout in typed, non-null view references. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id in a fixed order, builds
 * nested ItemPlaceBinding objects for the arrival and departure entries, and passes everything to
 * the private constructor. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it, so a returned binding never holds an absent view.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;
import com.fenverex.tour.ui.viewelements.TourMapView;

public final class ListitemTrackingStateBinding {
  /**
   * Layout root handed out by getRoot; bind casts the given view to LinearLayout, so a root of any
   * other class fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view under arrival_place; its own children are resolved by
   * ItemPlaceBinding.bind, which runs before the remaining lookups here.
   */
  @NonNull
  public final ItemPlaceBinding arrivalPlace;

  @NonNull
  public final ItemPlaceBinding departurePlace;

  @NonNull
  public final View lineCategory;

  @NonNull
  public final TourMapView mapView;

  @NonNull
  public final FrameLayout mapViewContainer;

  @NonNull
  public final RelativeLayout overlayMap;

  @NonNull
  public final Space spacerTimelineCategory;

  @NonNull
  public final Space spacerTimelineTime;

  @NonNull
  public final TextView textCurrentCarMileage;

  @NonNull
  public final TextView textCurrentTourDistance;

  /**
   * Private so that bind is the only way in, and bind calls it only after every lookup has
   * succeeded.
   */
  private ListitemTrackingStateBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPlaceBinding arrivalPlace, @NonNull ItemPlaceBinding departurePlace,
      @NonNull View lineCategory, @NonNull TourMapView mapView, @NonNull FrameLayout mapViewContainer,
      @NonNull RelativeLayout overlayMap, @NonNull Space spacerTimelineCategory,
      @NonNull Space spacerTimelineTime, @NonNull TextView textCurrentCarMileage,
      @NonNull TextView textCurrentTourDistance) {
    this.rootView = rootView;
    this.arrivalPlace = arrivalPlace;
    this.departurePlace = departurePlace;
    this.lineCategory = lineCategory;
    this.mapView = mapView;
    this.mapViewContainer = mapViewContainer;
    this.overlayMap = overlayMap;
    this.spacerTimelineCategory = spacerTimelineCategory;
    this.spacerTimelineTime = spacerTimelineTime;
    this.textCurrentCarMileage = textCurrentCarMileage;
    this.textCurrentTourDistance = textCurrentTourDistance;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static ListitemTrackingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, which is the view
    // bind expects, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.listitem_tracking_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTrackingStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The return at the end of this block is the only normal exit; every other path falls through
    // to the throw below.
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

      id = R.id.line_category;
      View lineCategory = ViewBindings.findChildViewById(rootView, id);
      if (lineCategory == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The cast is checked only at runtime: a view of another class under map_view throws
      // ClassCastException instead of the missing-view error.
      TourMapView mapView = (TourMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_view_container;
      FrameLayout mapViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.overlay_map;
      RelativeLayout overlayMap = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayMap == null) {
        break missingId;
      }

      id = R.id.spacerTimelineCategory;
      Space spacerTimelineCategory = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacerTimelineCategory == null) {
        break missingId;
      }

      id = R.id.spacerTimelineTime;
      Space spacerTimelineTime = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacerTimelineTime == null) {
        break missingId;
      }

      id = R.id.text_current_car_mileage;
      TextView textCurrentCarMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrentCarMileage == null) {
        break missingId;
      }

      id = R.id.text_current_tour_distance;
      TextView textCurrentTourDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTourDistance == null) {
        break missingId;
      }

      return new ListitemTrackingStateBinding((LinearLayout) rootView, binding_arrivalPlace,
          binding_departurePlace, lineCategory, mapView, mapViewContainer, overlayMap,
          spacerTimelineCategory, spacerTimelineTime, textCurrentCarMileage,
          textCurrentTourDistance);
    }
    // getResourceName turns the int id into its full resource name for the message; for example,
    // if map_view is absent after the first four lookups pass, the message ends in id/map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
