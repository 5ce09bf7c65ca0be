/*
 * Binds the activity_tour_edit layout. inflate builds the view tree from the resource and passes
 * its root to bind, which finds the required children by id and returns an instance holding them.
 * edit_tour_layout and toolbar_layout are wrapped in their nested binding classes, so the edit
 * form and toolbar are reached through those objects' fields.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;

public final class ActivityTourEditBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutEditTourBinding editTourLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityTourEditBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEditTourBinding editTourLayout, @NonNull ScrollView scrollView,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.editTourLayout = editTourLayout;
    this.scrollView = scrollView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets parent supply layout params, and attaching afterwards with
    // addView keeps the returned value as the inflated root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_tour_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourEditBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // Example: a root lacking scroll_view passes the edit_tour_layout step, leaves id at
    // R.id.scroll_view, and the thrown message carries that resource's full name from
    // getResourceName.
    missingId: {
      id = R.id.edit_tour_layout;
      View editTourLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTourLayout == null) {
        break missingId;
      }
      LayoutEditTourBinding binding_editTourLayout = LayoutEditTourBinding.bind(editTourLayout);

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The root cast needs the layout's top view to be a RelativeLayout. Otherwise a
      // ClassCastException is thrown here instead of the missing-view error.
      return new ActivityTourEditBinding((RelativeLayout) rootView, binding_editTourLayout,
          scrollView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
