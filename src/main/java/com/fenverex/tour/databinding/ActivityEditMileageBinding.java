/*
 * Binds the activity_edit_mileage layout: the app's DigitsPicker and TourMapView views, a start
 * button and a toolbar under a RelativeLayout root. Both inflate overloads delegate to bind. bind
 * requires buttonStartTour, digitsPickerMileage, map_view and toolbar_layout in that order and
 * throws on the first one missing. The toolbar is wrapped by ToolbarLayoutBinding.bind, while the
 * other three are stored as typed views.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenverex.tour.R;
import com.fenverex.tour.ui.viewelements.DigitsPicker;
import com.fenverex.tour.ui.viewelements.TourMapView;

public final class ActivityEditMileageBinding {
  private final RelativeLayout rootView;

  public final MaterialButton buttonStartTour;

  /**
   * A custom view from the app's ui.viewelements package; the view under this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  public final DigitsPicker digitsPickerMileage;

  public final TourMapView mapView;

  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityEditMileageBinding(RelativeLayout rootView,
      MaterialButton buttonStartTour, DigitsPicker digitsPickerMileage,
      TourMapView mapView, ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonStartTour = buttonStartTour;
    this.digitsPickerMileage = digitsPickerMileage;
    this.mapView = mapView;
    this.toolbarLayout = toolbarLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityEditMileageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. attachToRoot is false so that bind
   * receives the inflated root rather than the parent.
   */
  public static ActivityEditMileageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEditMileageBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonStartTour;
      MaterialButton buttonStartTour = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartTour == null) {
        break missingId;
      }

      id = R.id.digitsPickerMileage;
      DigitsPicker digitsPickerMileage = ViewBindings.findChildViewById(rootView, id);
      if (digitsPickerMileage == null) {
        break missingId;
      }

      // The underscore id map_view is stored in the field mapView.
      id = R.id.map_view;
      TourMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after all four lookups succeed, so the nested binding is built last.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new ActivityEditMileageBinding((RelativeLayout) rootView, buttonStartTour,
          digitsPickerMileage, mapView, binding_toolbarLayout);
    }
    // If map_view is absent, toolbar_layout is never checked, and the message names
    // package:id/map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
