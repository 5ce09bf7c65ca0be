/*
 * Wraps the status layout in a holder with typed access to thirty-two of its views and a nested
 * toolbar holder. The inflate overloads create the tree and pass its root to bind. bind looks up
 * thirty-three required children in a fixed order and stops at the first one missing, throwing
 * with that view's resource name. The last lookup is an included layout, which
 * ToolbarLayoutBinding binds instead of being stored as a plain view. The private constructor runs
 * only when every lookup and the nested bind succeed, so each field of a holder is set.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.tour.R;

public final class ActivityTimrStatusBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; code outside this class reaches it only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonConnectionSuccessOk;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final Button buttonSubscribe;

  /**
   * The layout IDs for this field and several later ones are snake_case, such as
   * cancel_subscription_button, while the fields are camelCase; bind looks them up by the layout
   * names.
   */
  @NonNull
  public final Button cancelSubscriptionButton;

  @NonNull
  public final Button carErrorButton;

  @NonNull
  public final TextView carErrorText;

  @NonNull
  public final LinearLayout connectedWithCarContainer;

  @NonNull
  public final ImageView connectedWithCarIcon;

  @NonNull
  public final TextView connectedWithCarText;

  @NonNull
  public final TextView connectedWithLabel;

  @NonNull
  public final TextView connectedWithPlateText;

  /**
   * This is typed as ConstraintLayout, unlike the LinearLayout car container, so changing either
   * container's layout element also means changing this type and the matching cast in bind.
   */
  @NonNull
  public final ConstraintLayout connectedWithUserContainer;

  @NonNull
  public final ImageView connectedWithUserIcon;

  @NonNull
  public final TextView connectedWithUserText;

  /**
   * A RelativeLayout nested inside the root and separate from rootView, even though both have the
   * same type.
   */
  @NonNull
  public final RelativeLayout containerSubscriptionInfo;

  @NonNull
  public final LinearLayout containerTimrConnectionSuccess;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final ImageView iconSubscription;

  @NonNull
  public final TextView labelSubscription;

  @NonNull
  public final TextView labelTimrPendingSyncCount;

  @NonNull
  public final TextView labelTimrSyncInterval;

  @NonNull
  public final TextView labelTimrSyncOptions;

  @NonNull
  public final Button planInsufficientButton;

  @NonNull
  public final TextView planInsufficientText;

  /**
   * Two separate progress bars with their own IDs; both must be present for bind to succeed.
   */
  @NonNull
  public final ProgressBar progressbarSubscriptionTitle;

  @NonNull
  public final ProgressBar purchaseProgressBar;

  /**
   * The field is typed as SeekBar rather than ProgressBar, so seek-change listeners can be set on
   * it directly.
   */
  @NonNull
  public final SeekBar seekbarTimrSyncInterval;

  @NonNull
  public final TextView textSubscriptionDescription;

  @NonNull
  public final TextView textSubscriptionTitle;

  @NonNull
  public final TextView textTimrPendingSyncCount;

  @NonNull
  public final TextView timrUrlText;

  @NonNull
  public final ImageView timrUrlWorldIcon;

  /**
   * Holds the binding built from the included layout's view instead of the view itself, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Arguments are positional and many share a type, such as the TextViews, so swapping two in the
   * call from bind would still compile but would connect fields to the wrong views; keep this
   * order in step with that call.
   */
  private ActivityTimrStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonConnectionSuccessOk, @NonNull Button buttonLogout,
      @NonNull Button buttonSubscribe, @NonNull Button cancelSubscriptionButton,
      @NonNull Button carErrorButton, @NonNull TextView carErrorText,
      @NonNull LinearLayout connectedWithCarContainer, @NonNull ImageView connectedWithCarIcon,
      @NonNull TextView connectedWithCarText, @NonNull TextView connectedWithLabel,
      @NonNull TextView connectedWithPlateText,
      @NonNull ConstraintLayout connectedWithUserContainer, @NonNull ImageView connectedWithUserIcon,
      @NonNull TextView connectedWithUserText, @NonNull RelativeLayout containerSubscriptionInfo,
      @NonNull LinearLayout containerTimrConnectionSuccess, @NonNull TextView deleteAccount,
      @NonNull ImageView iconSubscription, @NonNull TextView labelSubscription,
      @NonNull TextView labelTimrPendingSyncCount, @NonNull TextView labelTimrSyncInterval,
      @NonNull TextView labelTimrSyncOptions, @NonNull Button planInsufficientButton,
      @NonNull TextView planInsufficientText, @NonNull ProgressBar progressbarSubscriptionTitle,
      @NonNull ProgressBar purchaseProgressBar, @NonNull SeekBar seekbarTimrSyncInterval,
      @NonNull TextView textSubscriptionDescription, @NonNull TextView textSubscriptionTitle,
      @NonNull TextView textTimrPendingSyncCount, @NonNull TextView timrUrlText,
      @NonNull ImageView timrUrlWorldIcon, @NonNull ToolbarLayoutBinding toolbarLayout) {
    // Each field is assigned exactly once here; because the fields are final, a holder's views
    // cannot be replaced later.
    this.rootView = rootView;
    this.buttonConnectionSuccessOk = buttonConnectionSuccessOk;
    this.buttonLogout = buttonLogout;
    this.buttonSubscribe = buttonSubscribe;
    this.cancelSubscriptionButton = cancelSubscriptionButton;
    this.carErrorButton = carErrorButton;
    this.carErrorText = carErrorText;
    this.connectedWithCarContainer = connectedWithCarContainer;
    this.connectedWithCarIcon = connectedWithCarIcon;
    this.connectedWithCarText = connectedWithCarText;
    this.connectedWithLabel = connectedWithLabel;
    this.connectedWithPlateText = connectedWithPlateText;
    this.connectedWithUserContainer = connectedWithUserContainer;
    this.connectedWithUserIcon = connectedWithUserIcon;
    this.connectedWithUserText = connectedWithUserText;
    this.containerSubscriptionInfo = containerSubscriptionInfo;
    this.containerTimrConnectionSuccess = containerTimrConnectionSuccess;
    this.deleteAccount = deleteAccount;
    this.iconSubscription = iconSubscription;
    this.labelSubscription = labelSubscription;
    this.labelTimrPendingSyncCount = labelTimrPendingSyncCount;
    this.labelTimrSyncInterval = labelTimrSyncInterval;
    this.labelTimrSyncOptions = labelTimrSyncOptions;
    this.planInsufficientButton = planInsufficientButton;
    this.planInsufficientText = planInsufficientText;
    this.progressbarSubscriptionTitle = progressbarSubscriptionTitle;
    this.purchaseProgressBar = purchaseProgressBar;
    this.seekbarTimrSyncInterval = seekbarTimrSyncInterval;
    this.textSubscriptionDescription = textSubscriptionDescription;
    this.textSubscriptionTitle = textSubscriptionTitle;
    this.textTimrPendingSyncCount = textTimrPendingSyncCount;
    this.timrUrlText = timrUrlText;
    this.timrUrlWorldIcon = timrUrlWorldIcon;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the tree detached, so the root gets no parent-derived
   * layout parameters.
   */
  @NonNull
  public static ActivityTimrStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimrStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call; when attachToParent is true the root is added to
    // parent afterwards, which then must be non-null, and binding happens in both cases.
    View root = inflater.inflate(R.layout.activity_timr_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimrStatusBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns its ID to id before searching, so a break leaves id at the first
    // missing view; for example, if only connected_with_car_icon is missing, the seven lookups
    // before it succeed, id holds that ID, and the remaining lookups are skipped.
    missingId: {
      // Lookups search within rootView and run in this order, which decides which ID the exception
      // reports when several views are missing.
      id = R.id.buttonConnectionSuccessOk;
      Button buttonConnectionSuccessOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectionSuccessOk == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      Button buttonLogout = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.buttonSubscribe;
      Button buttonSubscribe = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.cancel_subscription_button;
      Button cancelSubscriptionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.car_error_button;
      Button carErrorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (carErrorButton == null) {
        break missingId;
      }

      id = R.id.car_error_text;
      TextView carErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carErrorText == null) {
        break missingId;
      }

      // Cast to LinearLayout; if the layout uses another container type here, the cast throws
      // ClassCastException instead of the missing-view NullPointerException.
      id = R.id.connected_with_car_container;
      LinearLayout connectedWithCarContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectedWithCarContainer == null) {
        break missingId;
      }

      id = R.id.connected_with_car_icon;
      ImageView connectedWithCarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectedWithCarIcon == null) {
        break missingId;
      }

      id = R.id.connected_with_car_text;
      TextView connectedWithCarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectedWithCarText == null) {
        break missingId;
      }

      id = R.id.connected_with_label;
      TextView connectedWithLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectedWithLabel == null) {
        break missingId;
      }

      id = R.id.connected_with_plate_text;
      TextView connectedWithPlateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectedWithPlateText == null) {
        break missingId;
      }

      // This is the only ConstraintLayout looked up; this cast and the field type must match the
      // layout element.
      id = R.id.connected_with_user_container;
      ConstraintLayout connectedWithUserContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectedWithUserContainer == null) {
        break missingId;
      }

      id = R.id.connected_with_user_icon;
      ImageView connectedWithUserIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectedWithUserIcon == null) {
        break missingId;
      }

      id = R.id.connected_with_user_text;
      TextView connectedWithUserText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectedWithUserText == null) {
        break missingId;
      }

      id = R.id.containerSubscriptionInfo;
      RelativeLayout containerSubscriptionInfo =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSubscriptionInfo == null) {
        break missingId;
      }

      // Another LinearLayout container, which fails its cast the same way if its layout element
      // changes type.
      id = R.id.containerTimrConnectionSuccess;
      LinearLayout containerTimrConnectionSuccess =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTimrConnectionSuccess == null) {
        break missingId;
      }

      // Cast to TextView rather than Button, matching the field's declared type.
      id = R.id.deleteAccount;
      TextView deleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.iconSubscription;
      ImageView iconSubscription = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSubscription == null) {
        break missingId;
      }

      id = R.id.labelSubscription;
      TextView labelSubscription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSubscription == null) {
        break missingId;
      }

      // Labels and their values are separate views, such as this label and
      // textTimrPendingSyncCount further down, each with its own ID and null check.
      id = R.id.labelTimrPendingSyncCount;
      TextView labelTimrPendingSyncCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTimrPendingSyncCount == null) {
        break missingId;
      }

      id = R.id.labelTimrSyncInterval;
      TextView labelTimrSyncInterval = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTimrSyncInterval == null) {
        break missingId;
      }

      id = R.id.labelTimrSyncOptions;
      TextView labelTimrSyncOptions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTimrSyncOptions == null) {
        break missingId;
      }

      id = R.id.plan_insufficient_button;
      Button planInsufficientButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (planInsufficientButton == null) {
        break missingId;
      }

      id = R.id.plan_insufficient_text;
      TextView planInsufficientText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planInsufficientText == null) {
        break missingId;
      }

      id = R.id.progressbarSubscriptionTitle;
      ProgressBar progressbarSubscriptionTitle =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbarSubscriptionTitle == null) {
        break missingId;
      }

      // The second ProgressBar, looked up separately from progressbarSubscriptionTitle; neither
      // can stand in for the other.
      id = R.id.purchaseProgressBar;
      ProgressBar purchaseProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (purchaseProgressBar == null) {
        break missingId;
      }

      // Cast to SeekBar; a plain ProgressBar in the layout would fail this cast even though
      // SeekBar extends ProgressBar.
      id = R.id.seekbarTimrSyncInterval;
      SeekBar seekbarTimrSyncInterval = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarTimrSyncInterval == null) {
        break missingId;
      }

      id = R.id.textSubscriptionDescription;
      TextView textSubscriptionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptionDescription == null) {
        break missingId;
      }

      id = R.id.textSubscriptionTitle;
      TextView textSubscriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.textTimrPendingSyncCount;
      TextView textTimrPendingSyncCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTimrPendingSyncCount == null) {
        break missingId;
      }

      id = R.id.timrUrlText;
      TextView timrUrlText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timrUrlText == null) {
        break missingId;
      }

      id = R.id.timrUrlWorldIcon;
      ImageView timrUrlWorldIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timrUrlWorldIcon == null) {
        break missingId;
      }

      // Fetched as a plain View without a cast; this method only checks that it is present before
      // handing it to ToolbarLayoutBinding.bind.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs after all thirty-two direct lookups; if ToolbarLayoutBinding.bind throws, the
      // exception is not caught here and leaves this method without creating a holder and without
      // the missing-view message below.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // Reached only when every lookup found its view; the root is cast to RelativeLayout, and the
      // nested binding, not the raw toolbar view, is passed last.
      return new ActivityTimrStatusBinding((RelativeLayout) rootView, buttonConnectionSuccessOk,
          buttonLogout, buttonSubscribe, cancelSubscriptionButton, carErrorButton, carErrorText,
          connectedWithCarContainer, connectedWithCarIcon, connectedWithCarText, connectedWithLabel,
          connectedWithPlateText, connectedWithUserContainer, connectedWithUserIcon,
          connectedWithUserText, containerSubscriptionInfo, containerTimrConnectionSuccess,
          deleteAccount, iconSubscription, labelSubscription, labelTimrPendingSyncCount,
          labelTimrSyncInterval, labelTimrSyncOptions, planInsufficientButton,
          planInsufficientText, progressbarSubscriptionTitle, purchaseProgressBar,
          seekbarTimrSyncInterval, textSubscriptionDescription, textSubscriptionTitle,
          textTimrPendingSyncCount, timrUrlText, timrUrlWorldIcon, binding_toolbarLayout);
    }
    // Converts the numeric ID into its package:id/entry resource name, so a missing
    // connected_with_car_icon is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException with this message for any absent required view that is
    // found directly in this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
