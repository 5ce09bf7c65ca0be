/*
 * Gives typed access to the four required views of the fragment_onboarding_timr_login layout, two
 * MaterialButtons, a LinearLayout and a MaterialCardView, plus its root. inflate builds the view
 * tree and passes its root to bind, which finds each child by id and keeps the references in final
 * fields. bind can also be called on its own for a tree that is already inflated. getRoot returns
 * the top ConstraintLayout that the fragment hands back as its view.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.tour.R;

public final class FragmentOnboardingTimrLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonFreeTrial;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MaterialButton buttonLoginWithTimr;

  @NonNull
  public final MaterialCardView textTrial;

  /**
   * Private, so an instance exists only after bind has found every view, which is what lets each
   * field be marked NonNull.
   */
  private FragmentOnboardingTimrLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonFreeTrial, @NonNull LinearLayout buttonLayout,
      @NonNull MaterialButton buttonLoginWithTimr, @NonNull MaterialCardView textTrial) {
    this.rootView = rootView;
    this.buttonFreeTrial = buttonFreeTrial;
    this.buttonLayout = buttonLayout;
    this.buttonLoginWithTimr = buttonLoginWithTimr;
    this.textTrial = textTrial;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingTimrLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, and the addView below then attaches it. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_timr_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingTimrLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this labelled block with id still set to the failed lookup, which skips the
    // return and reaches the throw. Lookups run in this fixed order, so if both button_free_trial
    // and text_trial are missing, only button_free_trial is reported.
    missingId: {
      id = R.id.button_free_trial;
      MaterialButton buttonFreeTrial = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonFreeTrial == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonLoginWithTimr;
      MaterialButton buttonLoginWithTimr = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginWithTimr == null) {
        break missingId;
      }

      id = R.id.text_trial;
      MaterialCardView textTrial = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (textTrial == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout, and any other root type
      // fails here with ClassCastException.
      return new FragmentOnboardingTimrLoginBinding((ConstraintLayout) rootView, buttonFreeTrial,
          buttonLayout, buttonLoginWithTimr, textTrial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
