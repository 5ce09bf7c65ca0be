package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * circlePlace and the two line fields are plain View, so their IDs are checked only for presence,
 * never for type. itemPlace and rootView are the same FrameLayout.
 */
public final class ItemPlaceBinding
{

  public final Button buttonMerge;

  public final View circlePlace;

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
   * Six lookups and one root cast. Only the first null lookup in this order is reported. For
   * example, if textPlace and textPlaceDepartureTime are both absent, the message names only
   * textPlace's resource.
   */
  public static ItemPlaceBinding bind(View view)
  {
    int missingId;
    Button buttonMerge = (Button)ViewBindings.findChildViewById(view, 2131230885);
    if (buttonMerge != null)
    {
      View circlePlace = ViewBindings.findChildViewById(view, 2131230940);
      if (circlePlace != null)
      {
        // The cast follows the buttonMerge and circlePlace lookups. A wrong root type throws
        // ClassCastException before the line views are checked, so it never reaches the
        // missing-view message.
        FrameLayout itemPlace = (FrameLayout)view;
        View lineBottomCategory = ViewBindings.findChildViewById(view, 2131231231);
        if (lineBottomCategory != null)
        {
          View lineTopCategory = ViewBindings.findChildViewById(view, 2131231233);
          if (lineTopCategory != null)
          {
            TextView textPlace = (TextView)ViewBindings.findChildViewById(view, 2131231613);
            if (textPlace != null)
            {
              TextView textPlaceArrivalTime = (TextView)ViewBindings.findChildViewById(view, 2131231614);
              if (textPlaceArrivalTime != null)
              {
                TextView textPlaceDepartureTime = (TextView)ViewBindings.findChildViewById(view, 2131231615);
                if (textPlaceDepartureTime != null)
                  return new ItemPlaceBinding(itemPlace, buttonMerge, circlePlace, itemPlace, lineBottomCategory, lineTopCategory, textPlace, textPlaceArrivalTime, textPlaceDepartureTime);
                missingId = 2131231615;
              }
              else
              {
                missingId = 2131231614;
              }
            }
            else
            {
              missingId = 2131231613;
            }
          }
          else
          {
            missingId = 2131231233;
          }
        }
        else
        {
          missingId = 2131231231;
        }
      }
      else
      {
        missingId = 2131230940;
      }
    }
    else
      missingId = 2131230885;
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
  }

  public FrameLayout getRoot()
  {
    return this.rootView;
  }
}
