/*
 * Binds the views of the fragment_timr_link_continue_with_user layout to typed fields, so callers
 * need no lookups of their own. A caller either lets inflate build the view tree or passes an
 * existing root to bind. Both paths end in bind, which finds six child views by id and hands them
 * to the private constructor. After that the instance holds fixed references, and getRoot returns
 * the same ConstraintLayout on every call.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.tour.R;

/**
 * Instances come only from bind, so every public field is non-null whenever an object exists.
 */
public final class FragmentTimrLinkContinueWithUserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final TextView linkCurrentConnectingUser;

  @NonNull
  public final TextView linkCurrentUserFullName;

  @NonNull
  public final TextView textContinueWithUserHeadline;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that bind is the only way in, and bind has already rejected any missing view.
   */
  private FragmentTimrLinkContinueWithUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull Button buttonLogout,
      @NonNull TextView linkCurrentConnectingUser, @NonNull TextView linkCurrentUserFullName,
      @NonNull TextView textContinueWithUserHeadline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonLogout = buttonLogout;
    this.linkCurrentConnectingUser = linkCurrentConnectingUser;
    this.linkCurrentUserFullName = linkCurrentUserFullName;
    this.textContinueWithUserHeadline = textContinueWithUserHeadline;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrLinkContinueWithUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the XML root's layout params resolve
    // against it, and the method still returns the inflated layout itself rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_timr_link_continue_with_user, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrLinkContinueWithUserBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, so the
    // constructor runs only when all six views were found, and the lookups stop at the first miss.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.linkCurrentConnectingUser;
      TextView linkCurrentConnectingUser = ViewBindings.findChildViewById(rootView, id);
      if (linkCurrentConnectingUser == null) {
        break missingId;
      }

      id = R.id.linkCurrentUserFullName;
      TextView linkCurrentUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (linkCurrentUserFullName == null) {
        break missingId;
      }

      id = R.id.textContinueWithUserHeadline;
      TextView textContinueWithUserHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textContinueWithUserHeadline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentTimrLinkContinueWithUserBinding((ConstraintLayout) rootView, buttonContinue,
          buttonLogout, linkCurrentConnectingUser, linkCurrentUserFullName,
          textContinueWithUserHeadline, toolbar);
    }
    // Example: buttonContinue is found but buttonLogout is not, so id still holds
    // R.id.buttonLogout, the message ends in a name of the form package:id/buttonLogout, and the
    // four later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
