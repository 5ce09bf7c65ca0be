/*
 * Binds the activity_category layout: a RecyclerView and a toolbar under a ConstraintLayout root.
 * Both inflate overloads end in bind, which checks recyclerView and then toolbar_layout, and
 * throws with the first absent id. The toolbar is not kept as a raw View; it is wrapped by
 * ToolbarLayoutBinding.bind and reached through that nested binding.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;

public final class ActivityCategoryBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityCategoryBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflated root, not the parent, reaches bind. A null
   * parent is allowed only when attachToParent is false.
   */
  public static ActivityCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCategoryBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only the presence of this view is checked here. It is then passed to
      // ToolbarLayoutBinding.bind.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the root element is not a ConstraintLayout.
      return new ActivityCategoryBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbarLayout);
    }
    // If recyclerView is missing, the toolbar is never looked up and the message names
    // recyclerView, in the form package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
