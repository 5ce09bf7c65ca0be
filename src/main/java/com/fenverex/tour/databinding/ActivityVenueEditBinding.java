/*
 * Binds the venue editing layout under a RelativeLayout root. It covers a country autocomplete
 * field, street, street number, city, city number and address inputs, a disconnect button, two
 * texts, a TourMapView with its container and overlay, and an included toolbar. inflate creates
 * the layout and hands the root to bind. bind resolves the thirteen children in a fixed order and
 * wraps the included toolbar in its own ToolbarLayoutBinding. The first id that cannot be found
 * stops construction with an exception that names it.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;
import com.fenverex.tour.ui.viewelements.TourMapView;

public final class ActivityVenueEditBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autocompleteTextCountry;

  @NonNull
  public final Button buttonDisconnect;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editCity;

  @NonNull
  public final EditText editCityNr;

  @NonNull
  public final EditText editStreet;

  @NonNull
  public final EditText editStreetNr;

  @NonNull
  public final TextView labelPlace;

  @NonNull
  public final TourMapView mapView;

  @NonNull
  public final RelativeLayout mapViewContainer;

  @NonNull
  public final RelativeLayout overlayMap;

  @NonNull
  public final TextView textVenueUsedCount;

  /**
   * This is not a view but the binding of an included layout. It is built by
   * ToolbarLayoutBinding.bind from the view found under R.id.toolbarLayout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityVenueEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autocompleteTextCountry, @NonNull Button buttonDisconnect,
      @NonNull EditText editAddress, @NonNull EditText editCity, @NonNull EditText editCityNr,
      @NonNull EditText editStreet, @NonNull EditText editStreetNr, @NonNull TextView labelPlace,
      @NonNull TourMapView mapView, @NonNull RelativeLayout mapViewContainer,
      @NonNull RelativeLayout overlayMap, @NonNull TextView textVenueUsedCount,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.autocompleteTextCountry = autocompleteTextCountry;
    this.buttonDisconnect = buttonDisconnect;
    this.editAddress = editAddress;
    this.editCity = editCity;
    this.editCityNr = editCityNr;
    this.editStreet = editStreet;
    this.editStreetNr = editStreetNr;
    this.labelPlace = labelPlace;
    this.mapView = mapView;
    this.mapViewContainer = mapViewContainer;
    this.overlayMap = overlayMap;
    this.textVenueUsedCount = textVenueUsedCount;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVenueEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVenueEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. Attaching
    // happens once, explicitly, through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_venue_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVenueEditBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when a lookup breaks out it still holds the id
    // that failed. The exception after the block relies on this.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order. A null breaks out of the labeled block at
      // once, so later ids are never searched and only the first absent view is reported.
      id = R.id.autocomplete_text_country;
      AutoCompleteTextView autocompleteTextCountry =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextCountry == null) {
        break missingId;
      }

      id = R.id.buttonDisconnect;
      Button buttonDisconnect = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDisconnect == null) {
        break missingId;
      }

      id = R.id.editAddress;
      EditText editAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editCity;
      EditText editCity = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editCityNr;
      EditText editCityNr = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editCityNr == null) {
        break missingId;
      }

      id = R.id.editStreet;
      EditText editStreet = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editStreet == null) {
        break missingId;
      }

      id = R.id.editStreetNr;
      EditText editStreetNr = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editStreetNr == null) {
        break missingId;
      }

      id = R.id.label_place;
      TextView labelPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPlace == null) {
        break missingId;
      }

      id = R.id.mapView;
      TourMapView mapView = (TourMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_view_container;
      RelativeLayout mapViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.overlay_map;
      RelativeLayout overlayMap = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayMap == null) {
        break missingId;
      }

      id = R.id.textVenueUsedCount;
      TextView textVenueUsedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVenueUsedCount == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because it is the root of an included layout. Its own children
      // are resolved by the nested binding below, which is built only after this null check has
      // passed.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // Reached only when every lookup succeeded. The root is cast to RelativeLayout, which throws
      // ClassCastException if the layout's root has another type.
      return new ActivityVenueEditBinding((RelativeLayout) rootView, autocompleteTextCountry,
          buttonDisconnect, editAddress, editCity, editCityNr, editStreet, editStreetNr, labelPlace,
          mapView, mapViewContainer, overlayMap, textVenueUsedCount, binding_toolbarLayout);
    }
    // getResourceName turns the int id into a name of the form package:id/name. For example, a
    // missing editCity gives a message ending in id/editCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
