/*
 * Binds a distance row whose RelativeLayout root holds an action image, a plain View line and a
 * distance text. The class offers only bind, so callers pass a view already inflated from the
 * matching layout. bind checks the three children in order and throws, naming the first absent
 * one.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemDistanceBinding
{

  public final ImageView imageAction;

  public final RelativeLayout itemDistance;

  public final View lineCategory;

  private final RelativeLayout rootView;

  public final TextView textTourDistance;

  private ItemDistanceBinding(RelativeLayout rootView, ImageView imageAction, RelativeLayout itemDistance, View lineCategory, TextView textTourDistance)
  {
    this.rootView = rootView;
    this.imageAction = imageAction;
    this.itemDistance = itemDistance;
    this.lineCategory = lineCategory;
    this.textTourDistance = textTourDistance;
  }

  public static ItemDistanceBinding bind(View view)
  {
    int missingId;
    ImageView imageAction = (ImageView)ViewBindings.findChildViewById(view, R.id.imageAction);
    if (imageAction != null)
    {
      // The root carries the itemDistance id and is not searched as its own child, so the view
      // itself is cast. It is later stored as both rootView and itemDistance.
      RelativeLayout itemDistance = (RelativeLayout)view;
      // Kept as a plain View because no subtype is needed, so no cast is applied and any view type
      // under this id is accepted.
      View lineCategory = ViewBindings.findChildViewById(view, R.id.lineCategory);
      if (lineCategory != null)
      {
        TextView textTourDistance = (TextView)ViewBindings.findChildViewById(view, R.id.textTourDistance);
        if (textTourDistance != null)
          return new ItemDistanceBinding(itemDistance, imageAction, itemDistance, lineCategory, textTourDistance);
        missingId = R.id.textTourDistance;
      }
      else
      {
        missingId = R.id.lineCategory;
      }
    }
    else
      missingId = R.id.imageAction;
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
  }
}
