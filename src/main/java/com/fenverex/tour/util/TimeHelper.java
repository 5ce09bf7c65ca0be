/*
 * Calendar helpers that build calendars in fixed-offset zones parsed from offset strings, check
 * whether two calendars share a day, and count calendar-day differences.
 */
package com.fenverex.tour.util;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;

public final class TimeHelper {

    public static final TimeHelper INSTANCE = new TimeHelper();

    private TimeHelper() {

    }

    @NonNull
    public static Calendar buildCalendar(@NonNull Date time, @NonNull String timezone) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(timezone, "timezone");

        // The calendar's zone comes from the parsed offset, so fields such as DAY_OF_YEAR are read
        // in that offset.
        Calendar calendar = Calendar.getInstance(getTimezoneFromString(timezone));
        calendar.setTime(time);
        return calendar;
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        Intrinsics.checkNotNullParameter(cal1, "cal1");
        Intrinsics.checkNotNullParameter(cal2, "cal2");
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Counts calendar-day boundaries rather than 24-hour periods. Swapping the arguments makes the
     * result negative when `to` precedes `from`.
     */
    public static int getDayDifference(Calendar from, Calendar to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        if (to.getTimeInMillis() < from.getTimeInMillis()) {
            return -getDayDifference(to, from);
        }

        // This is the number of days after `from` to the end of its year; getActualMaximum allows
        // 366 in leap years.
        int sameYearDaysLeft = from.getActualMaximum(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR);

        if (from.get(Calendar.YEAR) == to.get(Calendar.YEAR)) {
            return to.get(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR);
        }

        // full years lying strictly between the two dates
        Iterable diffYears = RangesKt.until(from.get(Calendar.YEAR) + 1, to.get(Calendar.YEAR));
        List<Integer> daysOfDiffYears = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(diffYears, 10));
        for (Object item : diffYears) {
            // The instance starts from now and only its year is changed, so each year's length
            // (365 or 366) is read.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, (Integer) item);
            daysOfDiffYears.add(cal.getActualMaximum(Calendar.DAY_OF_YEAR));
        }
        // For example, from day 364 of a 365-day year to day 2 of the next year gives 1 + 0 + 2 =
        // 3.
        return sameYearDaysLeft + CollectionsKt.sumOfInt(daysOfDiffYears) + to.get(Calendar.DAY_OF_YEAR);
    }

    // expects an offset like "+HH:MM" or "-HH:MM"
    @NonNull
    public static TimeZone getTimezoneFromString(@NonNull String timezone) {
        Intrinsics.checkNotNullParameter(timezone, "timezone");

        // Characters 1-2 are the hours and 4-5 the minutes, and the separator at index 3 is
        // skipped. For example, "-05:30" gives -(5·3,600,000 + 30·60,000) = -19,800,000 ms.
        int hours = Integer.parseInt(timezone.substring(1, 3));
        int minutes = Integer.parseInt(timezone.substring(4, 6));
        // Any first character other than '+' is treated as a negative sign.
        int sign = timezone.charAt(0) == '+' ? 1 : -1;
        int millis = sign * (hours * 60 * 60 * 1000 + minutes * 60 * 1000);

        return new SimpleTimeZone(millis, "");
    }
}
