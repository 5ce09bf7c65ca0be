/*
 * Binds an already inflated AppBarLayout root to its one required child, the MaterialToolbar with
 * id toolbar; there is no inflate method, so callers pass in a view they created elsewhere.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.tour.R;

public final class ToolbarLayoutBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block; a null result throws at once with the id's
    // resource name.
    int id = R.id.toolbar;
    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to AppBarLayout; a root of another class throws ClassCastException.
    return new ToolbarLayoutBinding((AppBarLayout) rootView, toolbar);
  }
}
