/*
 * Binds a place row with a FrameLayout root holding a merge button, a circle marker, top and
 * bottom lines, and text views for the place name, arrival time and departure time. bind is the
 * only factory here, so callers inflate the layout themselves and pass its root. bind checks the
 * children in a fixed order and either builds the holder or throws a NullPointerException naming
 * the first absent id. getRoot returns the FrameLayout.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ItemPlaceBinding
{

  public final Button buttonMerge;

  public final View circlePlace;

  /**
   * The same object as rootView, since the root view holds this id.
   */
  public final FrameLayout itemPlace;

  public final View lineBottomCategory;

  public final View lineTopCategory;

  private final FrameLayout rootView;

  public final TextView textPlace;

  public final TextView textPlaceArrivalTime;

  public final TextView textPlaceDepartureTime;

  private ItemPlaceBinding(FrameLayout rootView, Button buttonMerge, View circlePlace, FrameLayout itemPlace, View lineBottomCategory, View lineTopCategory, TextView textPlace, TextView textPlaceArrivalTime, TextView textPlaceDepartureTime)
  {
    this.rootView = rootView;
    this.buttonMerge = buttonMerge;
    this.circlePlace = circlePlace;
    this.itemPlace = itemPlace;
    this.lineBottomCategory = lineBottomCategory;
    this.lineTopCategory = lineTopCategory;
    this.textPlace = textPlace;
    this.textPlaceArrivalTime = textPlaceArrivalTime;
    this.textPlaceDepartureTime = textPlaceDepartureTime;
  }

  /**
   * The lookup order is buttonMerge, circlePlace, lineBottomCategory, lineTopCategory, textPlace,
   * textPlaceArrivalTime, textPlaceDepartureTime. A layout lacking both lines reports
   * lineBottomCategory, because that one is checked first.
   */
  public static ItemPlaceBinding bind(View view)
  {
    int missingId;
    Button buttonMerge = (Button)ViewBindings.findChildViewById(view, R.id.buttonMerge);
    if (buttonMerge != null)
    {
      // circlePlace and the two lines stay plain View with no cast, so any view type in the layout
      // is accepted for them.
      View circlePlace = ViewBindings.findChildViewById(view, R.id.circlePlace);
      if (circlePlace != null)
      {
        // The cast sits between lookups, so a root that is not a FrameLayout throws
        // ClassCastException only after buttonMerge and circlePlace were found.
        FrameLayout itemPlace = (FrameLayout)view;
        View lineBottomCategory = ViewBindings.findChildViewById(view, R.id.lineBottomCategory);
        if (lineBottomCategory != null)
        {
          View lineTopCategory = ViewBindings.findChildViewById(view, R.id.lineTopCategory);
          if (lineTopCategory != null)
          {
            TextView textPlace = (TextView)ViewBindings.findChildViewById(view, R.id.textPlace);
            if (textPlace != null)
            {
              TextView textPlaceArrivalTime = (TextView)ViewBindings.findChildViewById(view, R.id.textPlaceArrivalTime);
              if (textPlaceArrivalTime != null)
              {
                TextView textPlaceDepartureTime = (TextView)ViewBindings.findChildViewById(view, R.id.textPlaceDepartureTime);
                if (textPlaceDepartureTime != null)
                  return new ItemPlaceBinding(itemPlace, buttonMerge, circlePlace, itemPlace, lineBottomCategory, lineTopCategory, textPlace, textPlaceArrivalTime, textPlaceDepartureTime);
                missingId = R.id.textPlaceDepartureTime;
              }
              else
              {
                missingId = R.id.textPlaceArrivalTime;
              }
            }
            else
            {
              missingId = R.id.textPlace;
            }
          }
          else
          {
            missingId = R.id.lineTopCategory;
          }
        }
        else
        {
          missingId = R.id.lineBottomCategory;
        }
      }
      else
      {
        missingId = R.id.circlePlace;
      }
    }
    else
      missingId = R.id.buttonMerge;
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
  }

  public FrameLayout getRoot()
  {
    return this.rootView;
  }
}
