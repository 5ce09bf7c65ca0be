/*
 * Wraps the category layout in a holder with typed access to its list, name text, GPS sync switch
 * and two toolbars. The inflate overloads create the view tree and hand its root to bind. bind
 * finds the five required children in order and throws on the first one absent, so the private
 * constructor is reached only when all of them exist.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;

public final class ActivityTimrCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final Switch timrSyncGpsSwitch;

  @NonNull
  public final Toolbar timrSyncGpsToolbar;

  /**
   * This is a separate view from timrSyncGpsToolbar with its own ID, so the layout must contain
   * both toolbars for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityTimrCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textName,
      @NonNull Switch timrSyncGpsSwitch, @NonNull Toolbar timrSyncGpsToolbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textName = textName;
    this.timrSyncGpsSwitch = timrSyncGpsSwitch;
    this.timrSyncGpsToolbar = timrSyncGpsToolbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimrCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimrCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is true the root is added to parent
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_timr_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimrCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is recycler_view in the layout while the field is recyclerView, so the lookup must
      // use the layout's name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.timrSyncGpsSwitch;
      // This casts to the platform Switch, so the layout element must be that class or a subclass,
      // or the cast throws ClassCastException.
      Switch timrSyncGpsSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (timrSyncGpsSwitch == null) {
        break missingId;
      }

      id = R.id.timrSyncGpsToolbar;
      Toolbar timrSyncGpsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (timrSyncGpsToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTimrCategoryBinding((LinearLayout) rootView, recyclerView, textName,
          timrSyncGpsSwitch, timrSyncGpsToolbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
