/*
 * Shows the date part of the calendar held by the enclosing TourDateTimeButton and, when tapped
 * through the base class, opens a date picker whose result goes back to that container.
 */
package com.fenverex.tour.ui.viewelements;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.fenverex.tour.util.FormatUtils;

import java.util.Calendar;

public class DateButton extends DateOrTimeBaseButton {

    public DateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getFormattedCalendar(Calendar calendar) {
        // Layout editor previews get a fixed sample text instead of a formatted date.
        if (isInEditMode()) {
            return "Wednesday, 21/09/2016";
        }

        return FormatUtils.getFormattedDateString(getContext(), calendar);
    }

    @Override
    protected void showPicker(Context context, TourDateTimeButton container, Calendar calendar) {
        // The container is the dialog's OnDateSetListener, so the chosen day arrives in
        // TourDateTimeButton.onDateSet; Calendar.MONTH is zero-based, as DatePickerDialog expects.
        new DatePickerDialog(context, container, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
