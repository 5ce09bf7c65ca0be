/*
 * Binds the venue selection screen under a RelativeLayout root. It holds two RecyclerView lists,
 * each inside its own LinearLayout container, section headers, a custom-venue block with street,
 * city and address texts, an error text, a progress bar, a next control, a TourMapView and an
 * included toolbar. inflate creates the layout and passes its root to bind. bind resolves fifteen
 * children in a fixed order and builds the holder only if all exist; otherwise it throws with the
 * name of the first id it could not find.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;
import com.fenverex.tour.ui.viewelements.TourMapView;

public final class ActivityVenueSelectionBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as an ImageView despite its name. bind casts the found view to ImageView, so the
   * layout element must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView buttonNext;

  @NonNull
  public final TextView errorFoursquare;

  @NonNull
  public final LinearLayout foursquareListContainer;

  @NonNull
  public final RelativeLayout layoutVenueCustom;

  @NonNull
  public final RecyclerView listFoursquare;

  @NonNull
  public final RecyclerView listVenues;

  @NonNull
  public final TourMapView mapView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView textFoursquareSelectionHeader;

  @NonNull
  public final TextView textVenueCustomAddress;

  @NonNull
  public final TextView textVenueCustomCity;

  @NonNull
  public final TextView textVenueCustomStreet;

  @NonNull
  public final TextView textVenueSelectionHeader;

  /**
   * The binding of an included toolbar layout, not a view. Its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final LinearLayout venueListContainer;

  private ActivityVenueSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonNext, @NonNull TextView errorFoursquare,
      @NonNull LinearLayout foursquareListContainer, @NonNull RelativeLayout layoutVenueCustom,
      @NonNull RecyclerView listFoursquare, @NonNull RecyclerView listVenues,
      @NonNull TourMapView mapView, @NonNull ProgressBar progressView,
      @NonNull TextView textFoursquareSelectionHeader, @NonNull TextView textVenueCustomAddress,
      @NonNull TextView textVenueCustomCity, @NonNull TextView textVenueCustomStreet,
      @NonNull TextView textVenueSelectionHeader, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull LinearLayout venueListContainer) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.errorFoursquare = errorFoursquare;
    this.foursquareListContainer = foursquareListContainer;
    this.layoutVenueCustom = layoutVenueCustom;
    this.listFoursquare = listFoursquare;
    this.listVenues = listVenues;
    this.mapView = mapView;
    this.progressView = progressView;
    this.textFoursquareSelectionHeader = textFoursquareSelectionHeader;
    this.textVenueCustomAddress = textVenueCustomAddress;
    this.textVenueCustomCity = textVenueCustomCity;
    this.textVenueCustomStreet = textVenueCustomStreet;
    this.textVenueSelectionHeader = textVenueSelectionHeader;
    this.toolbarLayout = toolbarLayout;
    this.venueListContainer = venueListContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVenueSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVenueSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the view is added at most once, by the explicit
    // addView below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_venue_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVenueSelectionBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves the id of the missing view here
    // for the error message.
    int id;
    missingId: {
      // Order matters only for which failure is reported. The first null in this sequence ends the
      // search and names that id, even if later views are also missing.
      id = R.id.buttonNext;
      ImageView buttonNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.error_foursquare;
      TextView errorFoursquare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorFoursquare == null) {
        break missingId;
      }

      id = R.id.foursquare_list_container;
      LinearLayout foursquareListContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (foursquareListContainer == null) {
        break missingId;
      }

      id = R.id.layout_venue_custom;
      RelativeLayout layoutVenueCustom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVenueCustom == null) {
        break missingId;
      }

      id = R.id.list_foursquare;
      RecyclerView listFoursquare = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listFoursquare == null) {
        break missingId;
      }

      id = R.id.list_venues;
      RecyclerView listVenues = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listVenues == null) {
        break missingId;
      }

      id = R.id.mapView;
      TourMapView mapView = (TourMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.text_foursquare_selection_header;
      TextView textFoursquareSelectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFoursquareSelectionHeader == null) {
        break missingId;
      }

      id = R.id.text_venue_custom_address;
      TextView textVenueCustomAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVenueCustomAddress == null) {
        break missingId;
      }

      id = R.id.text_venue_custom_city;
      TextView textVenueCustomCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVenueCustomCity == null) {
        break missingId;
      }

      id = R.id.text_venue_custom_street;
      TextView textVenueCustomStreet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVenueCustomStreet == null) {
        break missingId;
      }

      id = R.id.text_venue_selection_header;
      TextView textVenueSelectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVenueSelectionHeader == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View because it roots an included layout; its children are resolved by
      // the nested binding on the next step.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built before venue_list_container is checked. The nested binding is therefore created even
      // when that later lookup fails and the whole bind throws.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.venue_list_container;
      LinearLayout venueListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (venueListContainer == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. The root is cast to RelativeLayout, so a
      // layout with a different root type throws ClassCastException here.
      return new ActivityVenueSelectionBinding((RelativeLayout) rootView, buttonNext, errorFoursquare,
          foursquareListContainer, layoutVenueCustom, listFoursquare, listVenues, mapView, progressView,
          textFoursquareSelectionHeader, textVenueCustomAddress, textVenueCustomCity,
          textVenueCustomStreet, textVenueSelectionHeader, binding_toolbarLayout, venueListContainer);
    }
    // Converts the stored int id into its package:id/name resource name. For example, a missing
    // list_venues produces a message ending in id/list_venues.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
