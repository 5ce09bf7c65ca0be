/*
 * Binds the fragment_timr_link_options layout: two buttons, a LinearLayout, a headline TextView
 * and a Toolbar under a ConstraintLayout root. inflate creates the tree from the layout resource
 * and delegates to bind. bind finds the five children in a fixed order and builds the instance
 * only if all of them exist. Otherwise it throws with the resource name of the first one missing.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.tour.R;

/**
 * Holds references only; it stores no state beyond the views found at bind time.
 */
public final class FragmentTimrLinkOptionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSyncAll;

  @NonNull
  public final Button buttonSyncNone;

  /**
   * The LinearLayout is exposed as its concrete type, so a caller can add or remove child views in
   * it directly.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textUnsyncToursHeadline;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTimrLinkOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSyncAll, @NonNull Button buttonSyncNone,
      @NonNull LinearLayout container, @NonNull TextView textUnsyncToursHeadline,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSyncAll = buttonSyncAll;
    this.buttonSyncNone = buttonSyncNone;
    this.container = container;
    this.textUnsyncToursHeadline = textUnsyncToursHeadline;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrLinkOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent, because bind needs the layout's own
    // root to cast and search.
    View root = inflater.inflate(R.layout.fragment_timr_link_options, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrLinkOptionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // Each break jumps past the constructor call to the error path, so a partly bound object is
    // never returned.
    missingId: {
      id = R.id.buttonSyncAll;
      Button buttonSyncAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyncAll == null) {
        break missingId;
      }

      id = R.id.buttonSyncNone;
      Button buttonSyncNone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyncNone == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.textUnsyncToursHeadline;
      TextView textUnsyncToursHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textUnsyncToursHeadline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout's top view has
      // another type.
      return new FragmentTimrLinkOptionsBinding((ConstraintLayout) rootView, buttonSyncAll,
          buttonSyncNone, container, textUnsyncToursHeadline, toolbar);
    }
    // Example: if buttonSyncAll, buttonSyncNone and container are found but
    // textUnsyncToursHeadline is not, id names that fourth view and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
