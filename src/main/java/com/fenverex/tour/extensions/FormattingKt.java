/*
 * Formats floats to a fixed number of decimal places, and formats epoch milliseconds or Dates as
 * ISO-8601 strings with millisecond precision.
 */
package com.fenverex.tour.extensions;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

public abstract class FormattingKt {
    /**
     * Builds a pattern such as "%.2f" from places, so format(3.14159f, 2) gives "3.14". Places
     * must be zero or more, and String.format uses the default locale, so the decimal separator
     * may be a comma.
     */
    public static final String format(float value, int places) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = String.format("%." + places + "f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(string, "format(...)");
        return string;
    }

    @SuppressLint(value={"SimpleDateFormat"})
    public static final String formatDateISO(long timestamp) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The output
        // is in UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The long is read as epoch milliseconds, so 0 gives "1970-01-01T00:00:00.000Z".
        String string = simpleDateFormat.format(Long.valueOf(timestamp));
        Intrinsics.checkNotNullExpressionValue(string, "format(...)");
        return string;
    }

    @SuppressLint(value={"SimpleDateFormat"})
    public static final String formatISO(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        // Uses the same pattern and UTC zone as formatDateISO, so both produce identical text for
        // the same instant.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String string = simpleDateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(string, "format(...)");
        return string;
    }
}
