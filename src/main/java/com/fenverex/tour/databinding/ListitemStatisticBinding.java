/*
 * Binds the listitem_statistic layout to typed fields. inflate builds the view tree from the
 * layout resource, adds it to the parent when asked, and passes the root to bind. bind looks up
 * eight required child views by id in a fixed order. If one is missing it throws a
 * NullPointerException naming the first missing id. The root is cast to LinearLayout and stored
 * twice, as rootView and itemView.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;
import com.fenverex.tour.ui.viewelements.HorizontalChartBar;

/**
 * Holds the views of the listitem_statistic layout, one period (year, month or week) of the
 * statistics list.
 */
public final class ListitemStatisticBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Never null once a binding exists, because bind throws before the constructor runs if any
   * lookup fails.
   */
  public final LinearLayout containerStatisticCategories;

  /**
   * findChildViewById is generic, so the assignment casts the found view; a view with this id of
   * another type throws ClassCastException in bind.
   */
  public final HorizontalChartBar horizontalchartbarMaincategories;

  public final HorizontalChartBar horizontalchartbarStatistic;

  /**
   * Same object as rootView: the root carries the id, so it is the root itself.
   */
  public final LinearLayout itemView;

  public final TextView textviewStatisticBusiness;

  public final TextView textviewStatisticBusinessDistance;

  public final TextView textviewStatisticBusinessPercentage;

  public final TextView textviewStatisticStartdate;

  public final TextView textviewStatisticTotaldistance;

  /**
   * Private, so instances come only from bind, where every argument has passed its null check.
   */
  private ListitemStatisticBinding(LinearLayout rootView, LinearLayout containerStatisticCategories,
      HorizontalChartBar horizontalchartbarMaincategories,
      HorizontalChartBar horizontalchartbarStatistic, LinearLayout itemView,
      TextView textviewStatisticBusiness, TextView textviewStatisticBusinessDistance,
      TextView textviewStatisticBusinessPercentage, TextView textviewStatisticStartdate,
      TextView textviewStatisticTotaldistance) {
    this.rootView = rootView;
    this.containerStatisticCategories = containerStatisticCategories;
    this.horizontalchartbarMaincategories = horizontalchartbarMaincategories;
    this.horizontalchartbarStatistic = horizontalchartbarStatistic;
    this.itemView = itemView;
    this.textviewStatisticBusiness = textviewStatisticBusiness;
    this.textviewStatisticBusinessDistance = textviewStatisticBusinessDistance;
    this.textviewStatisticBusinessPercentage = textviewStatisticBusinessPercentage;
    this.textviewStatisticStartdate = textviewStatisticStartdate;
    this.textviewStatisticTotaldistance = textviewStatisticTotaldistance;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to resolve the root's layout_ attributes
   * against, so they are ignored.
   */
  public static ListitemStatisticBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemStatisticBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemStatisticBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with both the container and a
      // chart bar absent, only container_statistic_categories is named.
      id = R.id.container_statistic_categories;
      LinearLayout containerStatisticCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerStatisticCategories == null) {
        break missingId;
      }

      id = R.id.horizontalchartbar_maincategories;
      HorizontalChartBar horizontalchartbarMaincategories = ViewBindings.findChildViewById(rootView, id);
      if (horizontalchartbarMaincategories == null) {
        break missingId;
      }

      id = R.id.horizontalchartbar_statistic;
      HorizontalChartBar horizontalchartbarStatistic = ViewBindings.findChildViewById(rootView, id);
      if (horizontalchartbarStatistic == null) {
        break missingId;
      }

      id = R.id.textview_statistic_business;
      TextView textviewStatisticBusiness = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatisticBusiness == null) {
        break missingId;
      }

      id = R.id.textview_statistic_business_distance;
      TextView textviewStatisticBusinessDistance = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatisticBusinessDistance == null) {
        break missingId;
      }

      id = R.id.textview_statistic_business_percentage;
      TextView textviewStatisticBusinessPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatisticBusinessPercentage == null) {
        break missingId;
      }

      id = R.id.textview_statistic_startdate;
      TextView textviewStatisticStartdate = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatisticStartdate == null) {
        break missingId;
      }

      id = R.id.textview_statistic_totaldistance;
      TextView textviewStatisticTotaldistance = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatisticTotaldistance == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing; the cast fails only if
      // the root is not a LinearLayout.
      LinearLayout itemView = (LinearLayout) rootView;
      return new ListitemStatisticBinding((LinearLayout) rootView, containerStatisticCategories,
          horizontalchartbarMaincategories, horizontalchartbarStatistic, itemView,
          textviewStatisticBusiness, textviewStatisticBusinessDistance,
          textviewStatisticBusinessPercentage, textviewStatisticStartdate,
          textviewStatisticTotaldistance);
    }
    // Gives the full resource name in package:type/entry form, e.g. ending in
    // id/textview_statistic_startdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
