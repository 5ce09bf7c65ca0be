/*
 * Binds a date button and a time button whose layout is merged straight into a caller-supplied
 * parent instead of having its own root. inflate adds the layout's children to that parent, and
 * bind then looks both buttons up beneath it. As a result, the parent itself becomes the binding's
 * root view.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenverex.tour.R;
import com.fenverex.tour.ui.viewelements.DateButton;
import com.fenverex.tour.ui.viewelements.TimeButton;

public final class DateTimeButtonContainerBinding {
  /**
   * Typed as a plain View because it is whatever parent the children were inflated into, not a
   * root defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DateButton dateButton;

  @NonNull
  public final TimeButton timeButton;

  private DateTimeButtonContainerBinding(@NonNull View rootView, @NonNull DateButton dateButton,
      @NonNull TimeButton timeButton) {
    this.rootView = rootView;
    this.dateButton = dateButton;
    this.timeButton = timeButton;
  }

  @NonNull
  public static DateTimeButtonContainerBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break reports which of the two buttons was not
    // found.
    int id;
    missingId: {
      id = R.id.date_button;
      DateButton dateButton = (DateButton) ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.time_button;
      TimeButton timeButton = (TimeButton) ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      return new DateTimeButtonContainerBinding(rootView, dateButton, timeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DateTimeButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails here with the message
    // parent instead of later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent. bind is then given parent rather
    // than the inflated result, so both buttons are searched beneath the parent.
    inflater.inflate(R.layout.date_time_button_container, parent);
    return bind(parent);
  }
}
