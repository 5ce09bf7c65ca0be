/*
 * Binds the activity_account_verification layout to typed fields: error image and text, a Lottie
 * animation view, four text views and a MaterialToolbar under a ConstraintLayout root. Both
 * inflate overloads hand the new tree to bind, which requires all nine children and stops at the
 * first one missing. errorTextGroup is a ConstraintLayout Group. Its visibility setting applies to
 * the views it references; it is not a parent that contains them. Every field is final and is set
 * only by the private constructor, which is reached only through bind.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.tour.R;

public final class ActivityAccountVerificationBinding {
  /**
   * Returned by getRoot; it is the same object handed to bind.
   */
  private final ConstraintLayout rootView;

  public final ImageView ErrorImage;

  public final TextView errorText;

  /**
   * A Group is itself a view registered under its own id, so bind finds it like any other child.
   */
  public final Group errorTextGroup;

  /**
   * Typed as LottieAnimationView, so callers can control animation playback through this field.
   */
  public final LottieAnimationView ivEmail;

  public final TextView textEmailMessage;

  public final TextView textHeadline;

  public final TextView textRedirectionHint;

  public final TextView textSubtitle;

  public final MaterialToolbar toolbar;

  private ActivityAccountVerificationBinding(ConstraintLayout rootView,
      ImageView ErrorImage, TextView errorText, Group errorTextGroup,
      LottieAnimationView ivEmail, TextView textEmailMessage,
      TextView textHeadline, TextView textRedirectionHint,
      TextView textSubtitle, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ErrorImage = ErrorImage;
    this.errorText = errorText;
    this.errorTextGroup = errorTextGroup;
    this.ivEmail = ivEmail;
    this.textEmailMessage = textEmailMessage;
    this.textHeadline = textHeadline;
    this.textRedirectionHint = textRedirectionHint;
    this.textSubtitle = textSubtitle;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so its layout size attributes have no container to
   * resolve against.
   */
  public static ActivityAccountVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is not attached here because attachToRoot true would make LayoutInflater return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_account_verification, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in declaration order, from ErrorImage to toolbar, and each must succeed
   * before the next one runs. A layout missing both errorText and toolbar therefore reports
   * errorText.
   */
  public static ActivityAccountVerificationBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ErrorImage;
      ImageView ErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ErrorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorTextGroup;
      Group errorTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorTextGroup == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      LottieAnimationView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.textEmailMessage;
      TextView textEmailMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEmailMessage == null) {
        break missingId;
      }

      id = R.id.textHeadline;
      TextView textHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textHeadline == null) {
        break missingId;
      }

      id = R.id.textRedirectionHint;
      TextView textRedirectionHint = ViewBindings.findChildViewById(rootView, id);
      if (textRedirectionHint == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivityAccountVerificationBinding((ConstraintLayout) rootView, ErrorImage,
          errorText, errorTextGroup, ivEmail, textEmailMessage, textHeadline, textRedirectionHint,
          textSubtitle, toolbar);
    }
    // id keeps the value set just before the failed check, so getResourceName resolves the exact
    // missing entry, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
