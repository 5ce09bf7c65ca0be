/*
 * Time counterpart of DateButton: shows the hour and minute of the container's calendar and opens
 * a TimePickerDialog whose result is delivered to TourDateTimeButton.onTimeSet.
 */
package com.fenverex.tour.ui.viewelements;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.fenverex.tour.util.FormatUtils;

import java.util.Calendar;

public class TimeButton extends DateOrTimeBaseButton {

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getFormattedCalendar(Calendar calendar) {
        // Layout editor previews get a fixed sample time.
        if (isInEditMode()) {
            return "13:37";
        }

        return FormatUtils.getFormattedTimeString(getContext(), calendar);
    }

    @Override
    protected void showPicker(Context context, TourDateTimeButton container, Calendar calendar) {
        // The dialog follows the device's 12- or 24-hour setting.
        new TimePickerDialog(context, container, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
    }
}
