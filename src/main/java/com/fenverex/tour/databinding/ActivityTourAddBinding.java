/*
 * Binds the activity_tour_add layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required child by id, wraps the two
 * included layouts in their own binding objects, and returns an instance with final fields.
 * Callers can either inflate here or pass an already inflated root to bind. Either way, a missing
 * child ends in a NullPointerException naming the resource, and a child of an unexpected class
 * ends in a ClassCastException from the casts.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.tour.R;

public final class ActivityTourAddBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText editNote;

  /**
   * Holds a binding for the included edit_tour_layout rather than a plain view, so the views
   * inside it are reached as editTourLayout's own fields.
   */
  @NonNull
  public final LayoutEditTourBinding editTourLayout;

  @NonNull
  public final RecyclerView listCategories;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityTourAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText editNote, @NonNull LayoutEditTourBinding editTourLayout,
      @NonNull RecyclerView listCategories, @NonNull ScrollView scrollView,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.editNote = editNote;
    this.editTourLayout = editTourLayout;
    this.listCategories = listCategories;
    this.scrollView = scrollView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while inflate still
    // returns the inflated root instead of parent; addView then attaches it. A true attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_tour_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourAddBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // Lookups run in this order and stop at the first missing view. For example, if both
    // scroll_view and toolbar_layout are absent, id stops at R.id.scroll_view and only that one is
    // reported.
    missingId: {
      id = R.id.edit_note;
      TextInputEditText editNote = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.edit_tour_layout;
      View editTourLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTourLayout == null) {
        break missingId;
      }
      LayoutEditTourBinding binding_editTourLayout = LayoutEditTourBinding.bind(editTourLayout);

      id = R.id.list_categories;
      RecyclerView listCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listCategories == null) {
        break missingId;
      }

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

      return new ActivityTourAddBinding((RelativeLayout) rootView, editNote, binding_editTourLayout,
          listCategories, scrollView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
