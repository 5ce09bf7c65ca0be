/*
 * Binds the activity_tour_detail layout to a typed field for each of its required views. inflate
 * builds the view tree from the resource and passes the root to bind. bind looks up the children
 * one id at a time in a fixed order and hands them all to the private constructor, and getRoot
 * returns the top LinearLayout. Unlike the add and edit bindings, no included layout is wrapped in
 * a nested binding here, and insetLayout is the root itself rather than a looked-up child. A
 * missing id stops bind with a NullPointerException naming that resource.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.tour.R;
import com.fenverex.tour.ui.viewelements.TourMapView;

import net.mediavrog.irr.IrrLayout;

/**
 * Instances come only from bind through the private constructor, so each public field is final and
 * was checked non-null before being stored. The fields are references into one view tree, not
 * copies of the views.
 */
public final class ActivityTourDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, not Button, so bind's cast accepts any ImageView subclass at
   * button_next and throws ClassCastException for anything else.
   */
  @NonNull
  public final ImageView buttonNext;

  /**
   * buttonTimrSyncErrorRetry, textTimrSyncError, textTimrSyncStatus and timrSyncContainer all use
   * ids with the timr_sync prefix. bind requires every one of them, so the layout must declare all
   * four.
   */
  @NonNull
  public final Button buttonTimrSyncErrorRetry;

  @NonNull
  public final ConstraintLayout containerInaccurateWaypoints;

  @NonNull
  public final TextInputEditText editNote;

  @NonNull
  public final ImageView imageInfo;

  /**
   * Not looked up by id: bind assigns it the root view cast to LinearLayout. It and getRoot
   * therefore return the same object, and a change made through one is seen through the other.
   */
  @NonNull
  public final LinearLayout insetLayout;

  /**
   * The irr_ prefixed views are each a separate required lookup. Their containers differ in type:
   * irrFeedbackLayout and irrRateLayout are RelativeLayout, while irrNudgeLayout is a
   * ConstraintLayout, so swapping those classes in the layout breaks the casts.
   */
  @NonNull
  public final Button irrFeedbackAcceptBtn;

  @NonNull
  public final Button irrFeedbackDeclineBtn;

  @NonNull
  public final RelativeLayout irrFeedbackLayout;

  @NonNull
  public final TextView irrFeedbackText;

  /**
   * Typed as IrrLayout from the net.mediavrog.irr library. The cast in bind needs the view at
   * irr_layout to be that class or a subclass of it.
   */
  @NonNull
  public final IrrLayout irrLayout;

  @NonNull
  public final Button irrNudgeAcceptBtn;

  @NonNull
  public final Button irrNudgeDeclineBtn;

  /**
   * An ImageView, while the irr accept and decline controls beside it are Buttons, so it is cast
   * differently in bind.
   */
  @NonNull
  public final ImageView irrNudgeDismissBtn;

  @NonNull
  public final ConstraintLayout irrNudgeLayout;

  @NonNull
  public final TextView irrNudgeText;

  @NonNull
  public final Button irrRateAcceptBtn;

  @NonNull
  public final Button irrRateDeclineBtn;

  @NonNull
  public final RelativeLayout irrRateLayout;

  @NonNull
  public final TextView irrRateText;

  /**
   * Space views are fetched and required like any other view. Removing either one from the layout
   * makes bind throw, even though a Space draws nothing.
   */
  @NonNull
  public final Space irrSpaceMiddleFeedback;

  @NonNull
  public final Space irrSpaceMiddleRate;

  @NonNull
  public final TextView labelEnd;

  @NonNull
  public final RelativeLayout layoutArrival;

  @NonNull
  public final LinearLayout layoutArrivalAndDeparture;

  @NonNull
  public final RecyclerView listCategories;

  @NonNull
  public final FrameLayout mapClickOverlay;

  /**
   * mapClickOverlay, mapView, mapViewContainer, mapViewInvisibleSpace and overlayMap are separate
   * lookups. mapView is cast to TourMapView, so the layout must use that class, or a subclass of
   * it, at map_view.
   */
  @NonNull
  public final TourMapView mapView;

  @NonNull
  public final FrameLayout mapViewContainer;

  @NonNull
  public final Space mapViewInvisibleSpace;

  @NonNull
  public final RelativeLayout overlayMap;

  /**
   * Arrival and departure texts come in matching sets of six: city, country, datetime, mileage,
   * street and venue name. Each is found by its own id, so both sets must be complete in the
   * layout.
   */
  @NonNull
  public final TextView textArrivalCity;

  @NonNull
  public final TextView textArrivalCountry;

  @NonNull
  public final TextView textArrivalDatetime;

  @NonNull
  public final TextView textArrivalMileage;

  @NonNull
  public final TextView textArrivalStreet;

  @NonNull
  public final TextView textArrivalVenueName;

  @NonNull
  public final TextView textAverageSpeed;

  /**
   * textCity, textStreet and textVenueName have no arrival or departure prefix. Their ids,
   * text_city, text_street and text_venue_name, are distinct from the prefixed ones.
   */
  @NonNull
  public final TextView textCity;

  @NonNull
  public final TextView textDepartureCity;

  @NonNull
  public final TextView textDepartureCountry;

  @NonNull
  public final TextView textDepartureDatetime;

  @NonNull
  public final TextView textDepartureMileage;

  @NonNull
  public final TextView textDepartureStreet;

  @NonNull
  public final TextView textDepartureVenueName;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textStreet;

  @NonNull
  public final TextView textTimrSyncError;

  @NonNull
  public final TextView textTimrSyncStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVenueName;

  @NonNull
  public final LinearLayout timrSyncContainer;

  /**
   * toolbar and toolbarBackground are both androidx Toolbar instances taken from two different
   * ids. A platform android.widget.Toolbar at either id would fail the cast, since the two classes
   * are unrelated.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarBackground;

  /**
   * Takes the views in the same order as the call at the end of bind. Because many parameters
   * share a type, swapping two TextView arguments would still compile but store views in the wrong
   * fields, so both lists must be kept in step.
   */
  private ActivityTourDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonNext,
      @NonNull Button buttonTimrSyncErrorRetry,
      @NonNull ConstraintLayout containerInaccurateWaypoints,
      @NonNull TextInputEditText editNote, @NonNull ImageView imageInfo,
      @NonNull LinearLayout insetLayout, @NonNull Button irrFeedbackAcceptBtn,
      @NonNull Button irrFeedbackDeclineBtn, @NonNull RelativeLayout irrFeedbackLayout,
      @NonNull TextView irrFeedbackText, @NonNull IrrLayout irrLayout,
      @NonNull Button irrNudgeAcceptBtn, @NonNull Button irrNudgeDeclineBtn,
      @NonNull ImageView irrNudgeDismissBtn, @NonNull ConstraintLayout irrNudgeLayout,
      @NonNull TextView irrNudgeText, @NonNull Button irrRateAcceptBtn,
      @NonNull Button irrRateDeclineBtn, @NonNull RelativeLayout irrRateLayout,
      @NonNull TextView irrRateText, @NonNull Space irrSpaceMiddleFeedback,
      @NonNull Space irrSpaceMiddleRate, @NonNull TextView labelEnd,
      @NonNull RelativeLayout layoutArrival, @NonNull LinearLayout layoutArrivalAndDeparture,
      @NonNull RecyclerView listCategories, @NonNull FrameLayout mapClickOverlay,
      @NonNull TourMapView mapView, @NonNull FrameLayout mapViewContainer,
      @NonNull Space mapViewInvisibleSpace, @NonNull RelativeLayout overlayMap,
      @NonNull TextView textArrivalCity, @NonNull TextView textArrivalCountry,
      @NonNull TextView textArrivalDatetime, @NonNull TextView textArrivalMileage,
      @NonNull TextView textArrivalStreet, @NonNull TextView textArrivalVenueName,
      @NonNull TextView textAverageSpeed, @NonNull TextView textCity,
      @NonNull TextView textDepartureCity, @NonNull TextView textDepartureCountry,
      @NonNull TextView textDepartureDatetime, @NonNull TextView textDepartureMileage,
      @NonNull TextView textDepartureStreet, @NonNull TextView textDepartureVenueName,
      @NonNull TextView textDistance, @NonNull TextView textDuration, @NonNull TextView textStreet,
      @NonNull TextView textTimrSyncError, @NonNull TextView textTimrSyncStatus,
      @NonNull TextView textTitle, @NonNull TextView textVenueName,
      @NonNull LinearLayout timrSyncContainer, @NonNull Toolbar toolbar,
      @NonNull Toolbar toolbarBackground) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonTimrSyncErrorRetry = buttonTimrSyncErrorRetry;
    this.containerInaccurateWaypoints = containerInaccurateWaypoints;
    this.editNote = editNote;
    this.imageInfo = imageInfo;
    this.insetLayout = insetLayout;
    this.irrFeedbackAcceptBtn = irrFeedbackAcceptBtn;
    this.irrFeedbackDeclineBtn = irrFeedbackDeclineBtn;
    this.irrFeedbackLayout = irrFeedbackLayout;
    this.irrFeedbackText = irrFeedbackText;
    this.irrLayout = irrLayout;
    this.irrNudgeAcceptBtn = irrNudgeAcceptBtn;
    this.irrNudgeDeclineBtn = irrNudgeDeclineBtn;
    this.irrNudgeDismissBtn = irrNudgeDismissBtn;
    this.irrNudgeLayout = irrNudgeLayout;
    this.irrNudgeText = irrNudgeText;
    this.irrRateAcceptBtn = irrRateAcceptBtn;
    this.irrRateDeclineBtn = irrRateDeclineBtn;
    this.irrRateLayout = irrRateLayout;
    this.irrRateText = irrRateText;
    this.irrSpaceMiddleFeedback = irrSpaceMiddleFeedback;
    this.irrSpaceMiddleRate = irrSpaceMiddleRate;
    this.labelEnd = labelEnd;
    this.layoutArrival = layoutArrival;
    this.layoutArrivalAndDeparture = layoutArrivalAndDeparture;
    this.listCategories = listCategories;
    this.mapClickOverlay = mapClickOverlay;
    this.mapView = mapView;
    this.mapViewContainer = mapViewContainer;
    this.mapViewInvisibleSpace = mapViewInvisibleSpace;
    this.overlayMap = overlayMap;
    this.textArrivalCity = textArrivalCity;
    this.textArrivalCountry = textArrivalCountry;
    this.textArrivalDatetime = textArrivalDatetime;
    this.textArrivalMileage = textArrivalMileage;
    this.textArrivalStreet = textArrivalStreet;
    this.textArrivalVenueName = textArrivalVenueName;
    this.textAverageSpeed = textAverageSpeed;
    this.textCity = textCity;
    this.textDepartureCity = textDepartureCity;
    this.textDepartureCountry = textDepartureCountry;
    this.textDepartureDatetime = textDepartureDatetime;
    this.textDepartureMileage = textDepartureMileage;
    this.textDepartureStreet = textDepartureStreet;
    this.textDepartureVenueName = textDepartureVenueName;
    this.textDistance = textDistance;
    this.textDuration = textDuration;
    this.textStreet = textStreet;
    this.textTimrSyncError = textTimrSyncError;
    this.textTimrSyncStatus = textTimrSyncStatus;
    this.textTitle = textTitle;
    this.textVenueName = textVenueName;
    this.timrSyncContainer = timrSyncContainer;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while inflate still
    // returns the inflated root; addView then attaches it. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_tour_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourDetailBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the view that failed. For
    // example, if image_info is absent, the first four lookups pass, id stays R.id.image_info, and
    // the thrown message names that resource.
    missingId: {
      id = R.id.button_next;
      // ViewBindings.findChildViewById searches beneath rootView, skipping rootView itself, and
      // returns null when nothing there has the id.
      ImageView buttonNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_timr_sync_error_retry;
      Button buttonTimrSyncErrorRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonTimrSyncErrorRetry == null) {
        break missingId;
      }

      id = R.id.container_inaccurate_waypoints;
      // Each cast happens right after its lookup. A view with the right id but the wrong class
      // therefore throws ClassCastException at that step instead of reaching the missing-view
      // message.
      ConstraintLayout containerInaccurateWaypoints =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerInaccurateWaypoints == null) {
        break missingId;
      }

      id = R.id.edit_note;
      TextInputEditText editNote = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      // This cast sits mid-sequence, so a root that is not a LinearLayout fails here with
      // ClassCastException after the first five lookups succeed, not with the missing-view
      // message.
      LinearLayout insetLayout = (LinearLayout) rootView;

      id = R.id.irr_feedback_accept_btn;
      Button irrFeedbackAcceptBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (irrFeedbackAcceptBtn == null) {
        break missingId;
      }

      id = R.id.irr_feedback_decline_btn;
      Button irrFeedbackDeclineBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (irrFeedbackDeclineBtn == null) {
        break missingId;
      }

      id = R.id.irr_feedback_layout;
      RelativeLayout irrFeedbackLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (irrFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.irr_feedback_text;
      TextView irrFeedbackText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (irrFeedbackText == null) {
        break missingId;
      }

      id = R.id.irr_layout;
      IrrLayout irrLayout = (IrrLayout) ViewBindings.findChildViewById(rootView, id);
      if (irrLayout == null) {
        break missingId;
      }

      id = R.id.irr_nudge_accept_btn;
      Button irrNudgeAcceptBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeAcceptBtn == null) {
        break missingId;
      }

      id = R.id.irr_nudge_decline_btn;
      Button irrNudgeDeclineBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeDeclineBtn == null) {
        break missingId;
      }

      id = R.id.irr_nudge_dismiss_btn;
      ImageView irrNudgeDismissBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeDismissBtn == null) {
        break missingId;
      }

      id = R.id.irr_nudge_layout;
      ConstraintLayout irrNudgeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeLayout == null) {
        break missingId;
      }

      id = R.id.irr_nudge_text;
      TextView irrNudgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (irrNudgeText == null) {
        break missingId;
      }

      id = R.id.irr_rate_accept_btn;
      Button irrRateAcceptBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (irrRateAcceptBtn == null) {
        break missingId;
      }

      id = R.id.irr_rate_decline_btn;
      Button irrRateDeclineBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (irrRateDeclineBtn == null) {
        break missingId;
      }

      id = R.id.irr_rate_layout;
      RelativeLayout irrRateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (irrRateLayout == null) {
        break missingId;
      }

      id = R.id.irr_rate_text;
      TextView irrRateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (irrRateText == null) {
        break missingId;
      }

      id = R.id.irr_space_middle_feedback;
      Space irrSpaceMiddleFeedback = (Space) ViewBindings.findChildViewById(rootView, id);
      if (irrSpaceMiddleFeedback == null) {
        break missingId;
      }

      id = R.id.irr_space_middle_rate;
      Space irrSpaceMiddleRate = (Space) ViewBindings.findChildViewById(rootView, id);
      if (irrSpaceMiddleRate == null) {
        break missingId;
      }

      id = R.id.label_end;
      TextView labelEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEnd == null) {
        break missingId;
      }

      id = R.id.layout_arrival;
      RelativeLayout layoutArrival = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutArrival == null) {
        break missingId;
      }

      id = R.id.layout_arrival_and_departure;
      LinearLayout layoutArrivalAndDeparture =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutArrivalAndDeparture == null) {
        break missingId;
      }

      // list_categories and edit_note use the same ids as in the add binding, but here they are
      // searched directly in this layout's tree.
      id = R.id.list_categories;
      RecyclerView listCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listCategories == null) {
        break missingId;
      }

      id = R.id.map_click_overlay;
      FrameLayout mapClickOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapClickOverlay == null) {
        break missingId;
      }

      id = R.id.map_view;
      TourMapView mapView = (TourMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_view_container;
      FrameLayout mapViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.map_view_invisible_space;
      Space mapViewInvisibleSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (mapViewInvisibleSpace == null) {
        break missingId;
      }

      id = R.id.overlay_map;
      RelativeLayout overlayMap = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayMap == null) {
        break missingId;
      }

      id = R.id.text_arrival_city;
      TextView textArrivalCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textArrivalCity == null) {
        break missingId;
      }

      id = R.id.text_arrival_country;
      TextView textArrivalCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textArrivalCountry == null) {
        break missingId;
      }

      id = R.id.text_arrival_datetime;
      TextView textArrivalDatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textArrivalDatetime == null) {
        break missingId;
      }

      id = R.id.text_arrival_mileage;
      TextView textArrivalMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textArrivalMileage == null) {
        break missingId;
      }

      id = R.id.text_arrival_street;
      TextView textArrivalStreet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textArrivalStreet == null) {
        break missingId;
      }

      id = R.id.text_arrival_venue_name;
      TextView textArrivalVenueName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textArrivalVenueName == null) {
        break missingId;
      }

      id = R.id.text_average_speed;
      TextView textAverageSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAverageSpeed == null) {
        break missingId;
      }

      id = R.id.text_city;
      TextView textCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.text_departure_city;
      TextView textDepartureCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDepartureCity == null) {
        break missingId;
      }

      id = R.id.text_departure_country;
      TextView textDepartureCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDepartureCountry == null) {
        break missingId;
      }

      id = R.id.text_departure_datetime;
      TextView textDepartureDatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDepartureDatetime == null) {
        break missingId;
      }

      id = R.id.text_departure_mileage;
      TextView textDepartureMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDepartureMileage == null) {
        break missingId;
      }

      id = R.id.text_departure_street;
      TextView textDepartureStreet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDepartureStreet == null) {
        break missingId;
      }

      id = R.id.text_departure_venue_name;
      TextView textDepartureVenueName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDepartureVenueName == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_street;
      TextView textStreet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStreet == null) {
        break missingId;
      }

      id = R.id.text_timr_sync_error;
      TextView textTimrSyncError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTimrSyncError == null) {
        break missingId;
      }

      id = R.id.text_timr_sync_status;
      TextView textTimrSyncStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTimrSyncStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_venue_name;
      TextView textVenueName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVenueName == null) {
        break missingId;
      }

      id = R.id.timr_sync_container;
      LinearLayout timrSyncContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timrSyncContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      Toolbar toolbarBackground = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast repeats the one made for
      // insetLayout, which has already succeeded by this point.
      return new ActivityTourDetailBinding((LinearLayout) rootView, buttonNext,
          buttonTimrSyncErrorRetry, containerInaccurateWaypoints, editNote, imageInfo, insetLayout,
          irrFeedbackAcceptBtn, irrFeedbackDeclineBtn, irrFeedbackLayout, irrFeedbackText,
          irrLayout, irrNudgeAcceptBtn, irrNudgeDeclineBtn, irrNudgeDismissBtn, irrNudgeLayout,
          irrNudgeText, irrRateAcceptBtn, irrRateDeclineBtn, irrRateLayout, irrRateText,
          irrSpaceMiddleFeedback, irrSpaceMiddleRate, labelEnd, layoutArrival,
          layoutArrivalAndDeparture, listCategories, mapClickOverlay, mapView, mapViewContainer,
          mapViewInvisibleSpace, overlayMap, textArrivalCity, textArrivalCountry,
          textArrivalDatetime, textArrivalMileage, textArrivalStreet, textArrivalVenueName,
          textAverageSpeed, textCity, textDepartureCity, textDepartureCountry, textDepartureDatetime,
          textDepartureMileage, textDepartureStreet, textDepartureVenueName, textDistance,
          textDuration, textStreet, textTimrSyncError, textTimrSyncStatus, textTitle, textVenueName,
          timrSyncContainer, toolbar, toolbarBackground);
    }
    // getResourceName turns the int id into its full package:type/entry resource name so the
    // message is readable. It throws Resources.NotFoundException itself if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. After it is added to the layout, the
    // next absent view, if any, surfaces on a later call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
