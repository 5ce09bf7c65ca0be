/*
 * Wraps the statistics layout in a holder that exposes its RecyclerView, TabLayout and Toolbar as
 * typed fields. Inflating and binding are split: the inflate overloads build the tree, and bind
 * checks the required children in a fixed order and throws on the first one absent, so every field
 * of a holder is set.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.fenverex.tour.R;

public final class ActivityStatisticsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewStatistics;

  @NonNull
  public final TabLayout tablayoutStatistics;

  @NonNull
  public final Toolbar toolbarStatistics;

  private ActivityStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewStatistics, @NonNull TabLayout tablayoutStatistics,
      @NonNull Toolbar toolbarStatistics) {
    this.rootView = rootView;
    this.recyclerviewStatistics = recyclerviewStatistics;
    this.tablayoutStatistics = tablayoutStatistics;
    this.toolbarStatistics = toolbarStatistics;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it at the missing view,
    // for example the tab layout's ID when only the RecyclerView was found.
    missingId: {
      id = R.id.recyclerviewStatistics;
      RecyclerView recyclerviewStatistics = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewStatistics == null) {
        break missingId;
      }

      id = R.id.tablayoutStatistics;
      TabLayout tablayoutStatistics = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tablayoutStatistics == null) {
        break missingId;
      }

      id = R.id.toolbarStatistics;
      Toolbar toolbarStatistics = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarStatistics == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityStatisticsBinding((LinearLayout) rootView, recyclerviewStatistics,
          tablayoutStatistics, toolbarStatistics);
    }
    // Turns the numeric ID into its resource name, so the message shows a readable view name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
