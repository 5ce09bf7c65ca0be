/*
 * Binds the fragment_timr_signup_finish layout, a LinearLayout root with two required buttons.
 * inflate creates the tree and delegates to bind. bind finds both buttons in order and builds the
 * object only when both exist.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;

/**
 * Only bind creates instances, so both button fields are non-null whenever an object exists.
 */
public final class FragmentTimrSignupFinishBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPrivacy;

  @NonNull
  public final Button buttonTerms;

  /**
   * Receives buttons already checked by bind, in the same order they were looked up.
   */
  private FragmentTimrSignupFinishBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPrivacy, @NonNull Button buttonTerms) {
    this.rootView = rootView;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonTerms = buttonTerms;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrSignupFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false yields this layout's own root for bind, and attaching,
    // when requested, happens below.
    View root = inflater.inflate(R.layout.fragment_timr_signup_finish, parent, false);
    // A null parent with attachToParent true throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrSignupFinishBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // A failed lookup breaks to the error path, so the constructor runs only with both buttons.
    missingId: {
      id = R.id.buttonPrivacy;
      Button buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.buttonTerms;
      Button buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentTimrSignupFinishBinding((LinearLayout) rootView, buttonPrivacy,
          buttonTerms);
    }
    // Example: if buttonPrivacy is missing, id holds R.id.buttonPrivacy, the message names it, and
    // buttonTerms is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
