package com.fenverex.tour.extensions.calendar

import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * The UTC offset of this calendar's zone at its time, as "+HH:MM" or "-HH:MM"
 * (the form TimeHelper.getTimezoneFromString reads back).
 */
fun Calendar.getTimezoneString(): String {
    val offsetMinutes = timeZone.getOffset(timeInMillis) / 60000
    val sign = if (offsetMinutes < 0) '-' else '+'
    val minutes = abs(offsetMinutes)
    return String.format(Locale.US, "%c%02d:%02d", sign, minutes / 60, minutes % 60)
}

/**
 * Sets the time of day of [calendar] to midnight (hours, minutes, seconds and milliseconds zero).
 */
fun stripToDay(calendar: Calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}
