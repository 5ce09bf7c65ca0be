/*
 * Holds typed references to the views of the full-screen tour map layout: a TourMapView, a Space
 * and a Toolbar under a ConstraintLayout root. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up each required child and builds the holder only when all
 * three are found; otherwise it throws, naming the absent id.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.tour.R;
import com.fenverex.tour.ui.viewelements.TourMapView;

public final class ActivityTourFullscreenMapBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ConstraintLayout, so a layout whose
   * root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TourMapView mapView;

  @NonNull
  public final Space navigationPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTourFullscreenMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TourMapView mapView, @NonNull Space navigationPlaceholder,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.navigationPlaceholder = navigationPlaceholder;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourFullscreenMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout parameters to apply and nothing is
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourFullscreenMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the view is added exactly once below. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tour_fullscreen_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourFullscreenMapBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was absent. For
    // example, if the toolbar is missing, the message ends with the resource name of R.id.toolbar.
    int id;
    missingId: {
      id = R.id.mapView;
      TourMapView mapView = (TourMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navigationPlaceholder;
      Space navigationPlaceholder = (Space) ViewBindings.findChildViewById(rootView, id);
      if (navigationPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTourFullscreenMapBinding((ConstraintLayout) rootView, mapView,
          navigationPlaceholder, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
