/*
 * Gives typed access to the fragment_timr_link_categories layout: a RecyclerView, a headline
 * TextView and a toolbar under a ConstraintLayout root. inflate creates the tree and delegates to
 * bind. bind resolves the three required ids in order and returns the binding only if all of them
 * are found, otherwise it throws.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;

public final class FragmentTimrLinkCategoriesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textRematchCategoriesHeadline;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so callers get an instance only from bind or inflate, after all three lookups have
   * succeeded.
   */
  private FragmentTimrLinkCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textRematchCategoriesHeadline,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textRematchCategoriesHeadline = textRematchCategoriesHeadline;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrLinkCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. addView runs only when attachToParent is
    // true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timr_link_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrLinkCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Three lookups in a fixed order: if both recyclerView and toolbar are missing, recyclerView
    // is the one reported.
    missingId: {
      id = R.id.recyclerView;
      // The same recyclerView id is used by the link-car layout, and the lookup stays inside this
      // tree, so each binding gets its own list.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_rematch_categories_headline;
      TextView textRematchCategoriesHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRematchCategoriesHeadline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and the argument order must match the
      // constructor.
      return new FragmentTimrLinkCategoriesBinding((ConstraintLayout) rootView, recyclerView,
          textRematchCategoriesHeadline, toolbar);
    }
    // id names the failed lookup, for example "com.fenverex.tour:id/recyclerView" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
