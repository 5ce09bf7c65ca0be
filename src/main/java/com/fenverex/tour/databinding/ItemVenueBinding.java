/*
 * Binds a venue row: a RelativeLayout root with a venue icon inside a CardView container, plus
 * address, distance and name texts. bind checks five children in a fixed order, casts the root to
 * RelativeLayout, and either builds the holder or throws, naming the first absent id. inflate
 * creates the row from the layout resource and delegates to bind. getRoot returns the same
 * RelativeLayout that is also exposed as layoutItemVenue.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemVenueBinding
{

  /**
   * Looked up by its own id, independently of imageVenueIconContainer, so the icon is reached
   * directly without going through the card.
   */
  public final ImageView imageVenueIcon;

  public final CardView imageVenueIconContainer;

  public final RelativeLayout layoutItemVenue;

  private final RelativeLayout rootView;

  public final TextView textVenueAddress;

  public final TextView textVenueDistance;

  public final TextView textVenueName;

  private ItemVenueBinding(RelativeLayout rootView, ImageView imageVenueIcon, CardView imageVenueIconContainer, RelativeLayout layoutItemVenue, TextView textVenueAddress, TextView textVenueDistance, TextView textVenueName)
  {
    this.rootView = rootView;
    this.imageVenueIcon = imageVenueIcon;
    this.imageVenueIconContainer = imageVenueIconContainer;
    this.layoutItemVenue = layoutItemVenue;
    this.textVenueAddress = textVenueAddress;
    this.textVenueDistance = textVenueDistance;
    this.textVenueName = textVenueName;
  }

  /**
   * Each check runs only after the previous one passed. For example, when textVenueAddress is
   * absent, textVenueDistance and textVenueName are never looked up and the message names
   * textVenueAddress.
   */
  public static ItemVenueBinding bind(View view)
  {
    int missingId;
    ImageView imageVenueIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.imageVenueIcon);
    if (imageVenueIcon != null)
    {
      CardView imageVenueIconContainer = (CardView)ViewBindings.findChildViewById(view, R.id.imageVenueIconContainer);
      if (imageVenueIconContainer != null)
      {
        // The root holds the layoutItemVenue id and the child search would not find the root
        // itself, so the view is cast directly. A root of another type throws ClassCastException
        // here.
        RelativeLayout layoutItemVenue = (RelativeLayout)view;
        TextView textVenueAddress = (TextView)ViewBindings.findChildViewById(view, R.id.textVenueAddress);
        if (textVenueAddress != null)
        {
          TextView textVenueDistance = (TextView)ViewBindings.findChildViewById(view, R.id.textVenueDistance);
          if (textVenueDistance != null)
          {
            TextView textVenueName = (TextView)ViewBindings.findChildViewById(view, R.id.textVenueName);
            if (textVenueName != null)
              return new ItemVenueBinding(layoutItemVenue, imageVenueIcon, imageVenueIconContainer, layoutItemVenue, textVenueAddress, textVenueDistance, textVenueName);
            missingId = R.id.textVenueName;
          }
          else
          {
            missingId = R.id.textVenueDistance;
          }
        }
        else
        {
          missingId = R.id.textVenueAddress;
        }
      }
      else
      {
        missingId = R.id.imageVenueIconContainer;
      }
    }
    else
      missingId = R.id.imageVenueIcon;
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
  }

  public static ItemVenueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // Passing false lets the parent's layout parameters apply to the root without adding it. The
    // optional addView below attaches it once and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_venue, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  public RelativeLayout getRoot()
  {
    return this.rootView;
  }
}
