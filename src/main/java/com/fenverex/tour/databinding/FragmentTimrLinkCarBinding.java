/*
 * Gives typed access to the fragment_timr_link_car layout: a RecyclerView, a refresh ImageButton,
 * a headline, an empty-state text and a toolbar under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind finds the five required children in a fixed order and either
 * returns a binding holding all of them or throws for the first id it cannot find.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;

public final class FragmentTimrLinkCarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final TextView textSelectHeadline;

  /**
   * This is a view separate from the RecyclerView and is required even though the layout may only
   * show it in some states.
   */
  @NonNull
  public final TextView textTimrConnectNoCarAvailable;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, and it is reached only once bind has confirmed all five views are present. The
   * parameter order matches the call in bind.
   */
  private FragmentTimrLinkCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton refreshButton,
      @NonNull TextView textSelectHeadline, @NonNull TextView textTimrConnectNoCarAvailable,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.textSelectHeadline = textSelectHeadline;
    this.textTimrConnectNoCarAvailable = textTimrConnectNoCarAvailable;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrLinkCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attach stays false, and attachToParent then decides
    // whether addView runs. That call needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_timr_link_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrLinkCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The five lookups run in this order. The first null result breaks out with id naming it, and
    // later views are never looked up.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      // This must be an ImageButton, so another button type under this id fails the cast with
      // ClassCastException.
      ImageButton refreshButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.text_select_headline;
      TextView textSelectHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSelectHeadline == null) {
        break missingId;
      }

      id = R.id.text_timr_connect_no_car_available;
      TextView textTimrConnectNoCarAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTimrConnectNoCarAvailable == null) {
        break missingId;
      }

      // The toolbar id is shared with other layouts, but the search is confined to this rootView's
      // tree.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentTimrLinkCarBinding((ConstraintLayout) rootView, recyclerView, refreshButton,
          textSelectHeadline, textTimrConnectNoCarAvailable, toolbar);
    }
    // Reached only through a break, so id is the lookup that failed and getResourceName turns it
    // into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
