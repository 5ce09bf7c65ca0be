/*
 * Gives typed access to the fragment_timeline layout under a RelativeLayout root: the account and
 * car-error areas, the empty-list hint, a tour RecyclerView, the tracking switch, sync-status
 * views, the merge overlay, the toolbar, and an included info-banner layout. inflate creates the
 * tree and delegates to bind. bind looks up twenty-four required ids in a fixed order and stops at
 * the first one missing. For the included banner it stores a nested LayoutInfoBannerUiBinding
 * built from that subtree rather than the raw View, so the banner's own views are reached through
 * it. The binding holds only final references and no other state.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenverex.tour.R;

public final class FragmentTimelineBinding {
  /**
   * The root here is a RelativeLayout, unlike the ConstraintLayout roots of the other fragment
   * bindings, so getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button accountButton;

  @NonNull
  public final RelativeLayout accountStateContainer;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final ImageView actionMerge;

  @NonNull
  public final FrameLayout animationBackground;

  @NonNull
  public final Button carErrorButton;

  @NonNull
  public final RelativeLayout carErrorContainer;

  @NonNull
  public final TextView carErrorText;

  @NonNull
  public final RelativeLayout containerEmptyTourListInfo;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewEmptyListBlurred;

  /**
   * This field holds a binding object, not a View. The included view itself is reachable through
   * that binding's own root accessor, if it has one, and is not stored here.
   */
  @NonNull
  public final LayoutInfoBannerUiBinding layoutInfoBanner;

  @NonNull
  public final RecyclerView listTours;

  @NonNull
  public final FrameLayout mergeOverlay;

  /**
   * A SwitchMaterial is required, so a plain Switch under this id fails the cast in bind.
   */
  @NonNull
  public final SwitchMaterial switchTrackingEnabled;

  @NonNull
  public final FrameLayout syncStatusContainer;

  @NonNull
  public final TextView syncStatusCurrentText;

  @NonNull
  public final TextView syncStatusText;

  @NonNull
  public final TextView textviewEmptyTourListContent;

  @NonNull
  public final TextView textviewEmptyTourListTitle;

  @NonNull
  public final LinearLayout timrSyncContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBackground;

  /**
   * Takes twenty-four bound members plus the root, in the same order as the argument list at the
   * return in bind. Because many neighbouring parameters share a type, such as TextView or
   * FrameLayout, a reordering would still compile but would wire fields to the wrong views.
   */
  private FragmentTimelineBinding(@NonNull RelativeLayout rootView, @NonNull Button accountButton,
      @NonNull RelativeLayout accountStateContainer, @NonNull TextView accountText,
      @NonNull ImageView actionMerge, @NonNull FrameLayout animationBackground,
      @NonNull Button carErrorButton, @NonNull RelativeLayout carErrorContainer,
      @NonNull TextView carErrorText, @NonNull RelativeLayout containerEmptyTourListInfo,
      @NonNull ImageView imageviewArrow, @NonNull ImageView imageviewEmptyListBlurred,
      @NonNull LayoutInfoBannerUiBinding layoutInfoBanner, @NonNull RecyclerView listTours,
      @NonNull FrameLayout mergeOverlay, @NonNull SwitchMaterial switchTrackingEnabled,
      @NonNull FrameLayout syncStatusContainer, @NonNull TextView syncStatusCurrentText,
      @NonNull TextView syncStatusText, @NonNull TextView textviewEmptyTourListContent,
      @NonNull TextView textviewEmptyTourListTitle, @NonNull LinearLayout timrSyncContainer,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBackground) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.accountStateContainer = accountStateContainer;
    this.accountText = accountText;
    this.actionMerge = actionMerge;
    this.animationBackground = animationBackground;
    this.carErrorButton = carErrorButton;
    this.carErrorContainer = carErrorContainer;
    this.carErrorText = carErrorText;
    this.containerEmptyTourListInfo = containerEmptyTourListInfo;
    this.imageviewArrow = imageviewArrow;
    this.imageviewEmptyListBlurred = imageviewEmptyListBlurred;
    this.layoutInfoBanner = layoutInfoBanner;
    this.listTours = listTours;
    this.mergeOverlay = mergeOverlay;
    this.switchTrackingEnabled = switchTrackingEnabled;
    this.syncStatusContainer = syncStatusContainer;
    this.syncStatusCurrentText = syncStatusCurrentText;
    this.syncStatusText = syncStatusText;
    this.textviewEmptyTourListContent = textviewEmptyTourListContent;
    this.textviewEmptyTourListTitle = textviewEmptyTourListTitle;
    this.timrSyncContainer = timrSyncContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, and the view is added below only
    // on request. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups mostly follow the field order. A break from any of them carries the failed id to
    // the throw after this block, and every later lookup is skipped.
    missingId: {
      id = R.id.accountButton;
      Button accountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.accountStateContainer;
      RelativeLayout accountStateContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountStateContainer == null) {
        break missingId;
      }

      id = R.id.accountText;
      TextView accountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      // Resource names mix styles in this layout, for example action_merge beside accountText, so
      // each R.id constant must be used exactly as it is spelled.
      id = R.id.action_merge;
      ImageView actionMerge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionMerge == null) {
        break missingId;
      }

      id = R.id.animation_background;
      FrameLayout animationBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (animationBackground == null) {
        break missingId;
      }

      id = R.id.carErrorButton;
      Button carErrorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (carErrorButton == null) {
        break missingId;
      }

      id = R.id.carErrorContainer;
      RelativeLayout carErrorContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (carErrorContainer == null) {
        break missingId;
      }

      id = R.id.carErrorText;
      TextView carErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carErrorText == null) {
        break missingId;
      }

      id = R.id.containerEmptyTourListInfo;
      RelativeLayout containerEmptyTourListInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEmptyTourListInfo == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_empty_list_blurred;
      ImageView imageviewEmptyListBlurred = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewEmptyListBlurred == null) {
        break missingId;
      }

      id = R.id.layoutInfoBanner;
      // There is no cast here because the included layout is only checked for presence as a plain
      // View before it is wrapped.
      View layoutInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoBanner == null) {
        break missingId;
      }
      // Only the included subtree is handed to the nested bind. If that call throws, the exception
      // leaves this method directly, without the missing-view message built at the end.
      LayoutInfoBannerUiBinding binding_layoutInfoBanner = LayoutInfoBannerUiBinding.bind(layoutInfoBanner);

      id = R.id.listTours;
      RecyclerView listTours = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listTours == null) {
        break missingId;
      }

      id = R.id.merge_overlay;
      FrameLayout mergeOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mergeOverlay == null) {
        break missingId;
      }

      id = R.id.switchTrackingEnabled;
      // If the view under this id is not a SwitchMaterial, the cast throws ClassCastException
      // instead of taking the missing-view path.
      SwitchMaterial switchTrackingEnabled = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchTrackingEnabled == null) {
        break missingId;
      }

      id = R.id.syncStatusContainer;
      FrameLayout syncStatusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (syncStatusContainer == null) {
        break missingId;
      }

      id = R.id.syncStatusCurrentText;
      TextView syncStatusCurrentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncStatusCurrentText == null) {
        break missingId;
      }

      id = R.id.syncStatusText;
      TextView syncStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncStatusText == null) {
        break missingId;
      }

      id = R.id.textview_empty_tour_list_content;
      TextView textviewEmptyTourListContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewEmptyTourListContent == null) {
        break missingId;
      }

      id = R.id.textview_empty_tour_list_title;
      TextView textviewEmptyTourListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewEmptyTourListTitle == null) {
        break missingId;
      }

      id = R.id.timrSyncContainer;
      LinearLayout timrSyncContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timrSyncContainer == null) {
        break missingId;
      }

      // R.id.title is looked up only among rootView's descendants, so a view with the same id
      // elsewhere in the activity is not matched.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // R.id.toolbar is shared with other layouts, but the search is limited to this tree and
      // therefore finds this layout's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      FrameLayout toolbarBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. binding_layoutInfoBanner goes
      // in the position of the nested-binding parameter, not the raw View found earlier.
      return new FragmentTimelineBinding((RelativeLayout) rootView, accountButton,
          accountStateContainer, accountText, actionMerge, animationBackground, carErrorButton,
          carErrorContainer, carErrorText, containerEmptyTourListInfo, imageviewArrow,
          imageviewEmptyListBlurred, binding_layoutInfoBanner, listTours, mergeOverlay,
          switchTrackingEnabled, syncStatusContainer, syncStatusCurrentText, syncStatusText,
          textviewEmptyTourListContent, textviewEmptyTourListTitle, timrSyncContainer, title,
          toolbar, toolbarBackground);
    }
    // id holds the first lookup that came back null. The message carries its full resource name,
    // e.g. "com.fenverex.tour:id/listTours".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
