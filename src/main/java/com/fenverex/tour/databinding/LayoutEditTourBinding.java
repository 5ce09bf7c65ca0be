/*
 * Binds the tour editing layout, whose LinearLayout root holds an arrival section and a departure
 * section. Its children are two TourDateTimeButton pickers, four grouping LinearLayouts, two
 * mileage texts, two error texts and two venue texts. bind is the only factory, and the class
 * exposes no accessor for its private rootView, so callers keep their own reference to the root
 * they pass in. bind looks the twelve children up in the declared order and stops at the first
 * absent one, throwing a NullPointerException that names its resource.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenverex.tour.ui.viewelements.TourDateTimeButton;

public final class LayoutEditTourBinding
{

  /**
   * The cast in bind requires the layout to declare TourDateTimeButton, or a subclass of it, under
   * this id.
   */
  public final TourDateTimeButton datetimeButtonArrival;

  public final TourDateTimeButton datetimeButtonDeparture;

  public final LinearLayout layoutArrival;

  public final LinearLayout layoutDeparture;

  public final LinearLayout layoutVenueArrival;

  public final LinearLayout layoutVenueDeparture;

  /**
   * Private with no getter in this class, so it is stored but readable only from inside the class.
   */
  private final LinearLayout rootView;

  public final TextView textArrivalMileage;

  public final TextView textDepartureMileage;

  /**
   * Found by its own id like every other field, so it must be present in the layout for bind to
   * succeed, whatever its visibility.
   */
  public final TextView textErrorArrivalMileage;

  public final TextView textErrorArrivalTime;

  public final TextView textVenueArrival;

  public final TextView textVenueDeparture;

  private LayoutEditTourBinding(LinearLayout rootView, TourDateTimeButton datetimeButtonArrival, TourDateTimeButton datetimeButtonDeparture, LinearLayout layoutArrival, LinearLayout layoutDeparture, LinearLayout layoutVenueArrival, LinearLayout layoutVenueDeparture, TextView textArrivalMileage, TextView textDepartureMileage, TextView textErrorArrivalMileage, TextView textErrorArrivalTime, TextView textVenueArrival, TextView textVenueDeparture)
  {
    this.rootView = rootView;
    this.datetimeButtonArrival = datetimeButtonArrival;
    this.datetimeButtonDeparture = datetimeButtonDeparture;
    this.layoutArrival = layoutArrival;
    this.layoutDeparture = layoutDeparture;
    this.layoutVenueArrival = layoutVenueArrival;
    this.layoutVenueDeparture = layoutVenueDeparture;
    this.textArrivalMileage = textArrivalMileage;
    this.textDepartureMileage = textDepartureMileage;
    this.textErrorArrivalMileage = textErrorArrivalMileage;
    this.textErrorArrivalTime = textErrorArrivalTime;
    this.textVenueArrival = textVenueArrival;
    this.textVenueDeparture = textVenueDeparture;
  }

  /**
   * With twelve required children the nesting is twelve levels deep, and each failure branch
   * assigns exactly one id. missingId therefore names the earliest absent child in this order:
   * date-time buttons, layouts, mileage texts, error texts, venue texts. For example, a layout
   * lacking both textErrorArrivalTime and textVenueDeparture reports textErrorArrivalTime.
   */
  public static LayoutEditTourBinding bind(View view)
  {
    int missingId;
    TourDateTimeButton datetimeButtonArrival = (TourDateTimeButton)ViewBindings.findChildViewById(view, R.id.datetimeButtonArrival);
    if (datetimeButtonArrival != null)
    {
      TourDateTimeButton datetimeButtonDeparture = (TourDateTimeButton)ViewBindings.findChildViewById(view, R.id.datetimeButtonDeparture);
      if (datetimeButtonDeparture != null)
      {
        LinearLayout layoutArrival = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layoutArrival);
        if (layoutArrival != null)
        {
          LinearLayout layoutDeparture = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layoutDeparture);
          if (layoutDeparture != null)
          {
            LinearLayout layoutVenueArrival = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layoutVenueArrival);
            if (layoutVenueArrival != null)
            {
              LinearLayout layoutVenueDeparture = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layoutVenueDeparture);
              if (layoutVenueDeparture != null)
              {
                TextView textArrivalMileage = (TextView)ViewBindings.findChildViewById(view, R.id.textArrivalMileage);
                if (textArrivalMileage != null)
                {
                  TextView textDepartureMileage = (TextView)ViewBindings.findChildViewById(view, R.id.textDepartureMileage);
                  if (textDepartureMileage != null)
                  {
                    TextView textErrorArrivalMileage = (TextView)ViewBindings.findChildViewById(view, R.id.textErrorArrivalMileage);
                    if (textErrorArrivalMileage != null)
                    {
                      TextView textErrorArrivalTime = (TextView)ViewBindings.findChildViewById(view, R.id.textErrorArrivalTime);
                      if (textErrorArrivalTime != null)
                      {
                        TextView textVenueArrival = (TextView)ViewBindings.findChildViewById(view, R.id.textVenueArrival);
                        if (textVenueArrival != null)
                        {
                          TextView textVenueDeparture = (TextView)ViewBindings.findChildViewById(view, R.id.textVenueDeparture);
                          // Reached only after all twelve lookups returned non-null. The root cast
                          // to LinearLayout throws ClassCastException if the root is of another
                          // type, and that can happen only after every child was found.
                          if (textVenueDeparture != null)
                            return new LayoutEditTourBinding((LinearLayout)view, datetimeButtonArrival, datetimeButtonDeparture, layoutArrival, layoutDeparture, layoutVenueArrival, layoutVenueDeparture, textArrivalMileage, textDepartureMileage, textErrorArrivalMileage, textErrorArrivalTime, textVenueArrival, textVenueDeparture);
                          missingId = R.id.textVenueDeparture;
                        }
                        else
                        {
                          missingId = R.id.textVenueArrival;
                        }
                      }
                      else
                      {
                        missingId = R.id.textErrorArrivalTime;
                      }
                    }
                    else
                    {
                      missingId = R.id.textErrorArrivalMileage;
                    }
                  }
                  else
                  {
                    missingId = R.id.textDepartureMileage;
                  }
                }
                else
                {
                  missingId = R.id.textArrivalMileage;
                }
              }
              else
              {
                missingId = R.id.layoutVenueDeparture;
              }
            }
            else
            {
              missingId = R.id.layoutVenueArrival;
            }
          }
          else
          {
            missingId = R.id.layoutDeparture;
          }
        }
        else
        {
          missingId = R.id.layoutArrival;
        }
      }
      else
      {
        missingId = R.id.datetimeButtonDeparture;
      }
    }
    else
      missingId = R.id.datetimeButtonArrival;
    // All twelve failure paths converge here and share one message format; getResourceName expands
    // the id into its full resource name.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
  }
}
