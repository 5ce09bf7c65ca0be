/*
 * Compound view that pairs a DateButton and a TimeButton, both editing one shared Calendar. Both
 * children get this view as their container; their pickers report back through onDateSet and
 * onTimeSet, which change the calendar in place and call setDate. setDate is the single path that
 * refreshes both labels, and it notifies listeners only when a field really changed. The calendar
 * and the flags survive configuration changes through SavedState, and restoring does not notify
 * listeners.
 */
package com.fenverex.tour.ui.viewelements;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.fenverex.tour.databinding.DateTimeButtonContainerBinding;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class TourDateTimeButton extends LinearLayout implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Shared by both children and returned by getCalendar as the same object, so callers and
     * listeners see later picker edits.
     */
    private Calendar calendar;
    private boolean timeTickDisabled;
    /**
     * Sticky: once any change is reported it stays true, also across save and restore.
     */
    private boolean dateChanged;
    private DateTimeButtonContainerBinding binding;

    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private List<OnDateChangedListener> listeners;

    public interface OnDateChangedListener {
        void onDateChanged(Calendar calendar);
    }

    public TourDateTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeLayout();
    }

    private void initializeLayout() {
        binding = DateTimeButtonContainerBinding.inflate(LayoutInflater.from(getContext()), this);
        listeners = new LinkedList<>();

        binding.dateButton.setContainer(this);
        binding.timeButton.setContainer(this);

        // Each child button is its own click listener, and a click opens its picker.
        binding.dateButton.setOnClickListener(binding.dateButton);
        binding.timeButton.setOnClickListener(binding.timeButton);

        // Starts at the current time without notifying, since the listener list was just created
        // and is empty.
        setDate(Calendar.getInstance(), false);
    }

    private void onDateChanged() {
        for (OnDateChangedListener listener : listeners) {
            listener.onDateChanged(calendar);
        }
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        datePicker.clearFocus();

        // Compared before set because set overwrites the fields; picking the same day again gives
        // false and fires no listener.
        boolean changed = calendar.get(Calendar.YEAR) != year
                || calendar.get(Calendar.MONTH) != monthOfYear
                || calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth;

        // Hour and minute are kept; only year, month and day are replaced.
        calendar.set(year, monthOfYear, dayOfMonth);
        setDate(calendar, changed);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;

        super.onRestoreInstanceState(savedState.getSuperState());

        calendar = savedState.calendar;
        timeTickDisabled = savedState.timeTickDisabled;
        dateChanged = savedState.dateChanged;

        // changed is false, so restoring refreshes both labels without firing listeners.
        setDate(calendar, false);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        return new SavedState(superState, calendar, timeTickDisabled, dateChanged);
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        timePicker.clearFocus();

        // Seconds and milliseconds are not touched, so they keep whatever the calendar held.
        boolean changed = calendar.get(Calendar.HOUR_OF_DAY) != hourOfDay
                || calendar.get(Calendar.MINUTE) != minute;

        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        setDate(calendar, changed);
    }

    public void removeDateChangedListener(OnDateChangedListener listener) {
        // Removes only the first registration of the listener.
        listeners.remove(listener);
    }

    public void setDate(Calendar calendar, boolean changed) {
        this.calendar = calendar;
        binding.dateButton.setCalendar(calendar);
        binding.timeButton.setCalendar(calendar);

        // The OR keeps the flag set once any earlier change has been reported.
        dateChanged |= changed;

        if (changed) {
            onDateChanged();
        }
    }

    /**
     * Parcelable snapshot of the view state; the calendar is written as epoch milliseconds, so a
     * calendar read back from a Parcel takes its time zone and locale from Calendar.getInstance.
     */
    static class SavedState extends BaseSavedState {
        private final Calendar calendar;
        private final boolean timeTickDisabled;
        private final boolean dateChanged;

        SavedState(Parcelable superState, Calendar calendar, boolean disableTimeTick, boolean dateChanged) {
            super(superState);

            this.calendar = calendar;
            this.timeTickDisabled = disableTimeTick;
            this.dateChanged = dateChanged;
        }

        SavedState(Parcel in) {
            super(in);

            // Reads must follow the order of writeToParcel: the time first, then timeTickDisabled,
            // then dateChanged, each flag stored as one byte.
            calendar = Calendar.getInstance();
            calendar.setTime(new Date(in.readLong()));

            timeTickDisabled = in.readByte() != 0;

            dateChanged = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(calendar.getTimeInMillis());
            dest.writeByte((byte) (timeTickDisabled ? 1 : 0));
            dest.writeByte((byte) (dateChanged ? 1 : 0));
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
