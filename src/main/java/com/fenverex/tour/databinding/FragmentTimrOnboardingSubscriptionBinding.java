/*
 * Binds the fragment_timr_onboarding_subscription layout, whose root is a RelativeLayout holding
 * eight required children. These are two LinearLayouts, a ProgressBar and five TextViews. inflate
 * creates the tree and delegates to bind. bind finds each child by id in a fixed order and
 * constructs the object only when none is missing. Otherwise it throws with the resource name of
 * the first absent view.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;

/**
 * The root type is RelativeLayout here, unlike the ConstraintLayout and LinearLayout roots of the
 * other bindings, and getRoot returns that type.
 */
public final class FragmentTimrOnboardingSubscriptionBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as a LinearLayout, not a Button, so any click handling is attached to the layout
   * itself.
   */
  @NonNull
  public final LinearLayout buttonCreateAccount;

  /**
   * The LinearLayout is exposed as its concrete type, so callers can add child views to it at
   * runtime.
   */
  @NonNull
  public final LinearLayout containerSubscriptionButtons;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textNoSubscriptionItems;

  @NonNull
  public final TextView timrSubscriptionTitle1;

  @NonNull
  public final TextView timrSubscriptionTitle2;

  @NonNull
  public final TextView title;

  /**
   * Private, and its nine arguments arrive already checked for null by bind.
   */
  private FragmentTimrOnboardingSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonCreateAccount,
      @NonNull LinearLayout containerSubscriptionButtons, @NonNull ProgressBar progressBar,
      @NonNull TextView subtitle, @NonNull TextView textNoSubscriptionItems,
      @NonNull TextView timrSubscriptionTitle1, @NonNull TextView timrSubscriptionTitle2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCreateAccount = buttonCreateAccount;
    this.containerSubscriptionButtons = containerSubscriptionButtons;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.textNoSubscriptionItems = textNoSubscriptionItems;
    this.timrSubscriptionTitle1 = timrSubscriptionTitle1;
    this.timrSubscriptionTitle2 = timrSubscriptionTitle2;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrOnboardingSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params, and the separate attach step keeps the
    // inflated root as bind's argument.
    View root = inflater.inflate(R.layout.fragment_timr_onboarding_subscription, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrOnboardingSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // The labeled block turns each failed lookup into a jump to the shared error path below.
    missingId: {
      id = R.id.buttonCreateAccount;
      LinearLayout buttonCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccount == null) {
        break missingId;
      }

      id = R.id.containerSubscriptionButtons;
      LinearLayout containerSubscriptionButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerSubscriptionButtons == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A ProgressBar is found like any other view, so it must exist in the layout even while
      // hidden.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textNoSubscriptionItems;
      TextView textNoSubscriptionItems = ViewBindings.findChildViewById(rootView, id);
      if (textNoSubscriptionItems == null) {
        break missingId;
      }

      id = R.id.timrSubscriptionTitle1;
      TextView timrSubscriptionTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (timrSubscriptionTitle1 == null) {
        break missingId;
      }

      id = R.id.timrSubscriptionTitle2;
      TextView timrSubscriptionTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (timrSubscriptionTitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's top view is some
      // other type.
      return new FragmentTimrOnboardingSubscriptionBinding((RelativeLayout) rootView,
          buttonCreateAccount, containerSubscriptionButtons, progressBar, subtitle,
          textNoSubscriptionItems, timrSubscriptionTitle1, timrSubscriptionTitle2, title);
    }
    // Example: with every view present except title, the eighth and last lookup fails, so id holds
    // R.id.title and the message names package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
