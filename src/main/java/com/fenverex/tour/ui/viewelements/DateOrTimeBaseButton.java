/*
 * Base for the date and time buttons: a button that shows one formatted part of a calendar and, on
 * click, has its subclass open a picker seeded from the container's current calendar. The
 * container must be set before the first click, because onClick reads its calendar.
 */
package com.fenverex.tour.ui.viewelements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.io.Serializable;
import java.util.Calendar;

public abstract class DateOrTimeBaseButton extends AppCompatButton implements Serializable, View.OnClickListener {

    /**
     * Set by TourDateTimeButton right after inflation; it supplies the calendar to edit and also
     * receives the picker result.
     */
    private TourDateTimeButton container;

    protected DateOrTimeBaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract String getFormattedCalendar(Calendar calendar);

    @Override
    public void onClick(View view) {
        showPicker(getContext(), container, container.getCalendar());
    }

    public void setCalendar(Calendar calendar) {
        setText(getFormattedCalendar(calendar));
    }

    public void setContainer(TourDateTimeButton container) {
        this.container = container;
    }

    protected abstract void showPicker(Context context, TourDateTimeButton container, Calendar calendar);
}
