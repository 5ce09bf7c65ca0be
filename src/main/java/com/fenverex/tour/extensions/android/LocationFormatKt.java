/*
 * Renders a Location as a one-line string of coordinates, accuracy, speed, elapsed realtime and
 * UTC timestamp. Accuracy and speed read as NaN when the fix lacks them.
 */
package com.fenverex.tour.extensions.android;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.TimeUtils;

import android.annotation.SuppressLint;
import android.location.Location;

import com.fenverex.tour.extensions.FormattingKt;

public abstract class LocationFormatKt {
    @SuppressLint(value={"RestrictedApi"})
    public static final String format(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        // Accuracy is rounded to whole meters, so 4.6 shows as "5". Speed is appended unrounded,
        // and both show "NaN" when missing.
        StringBuilder builder = new StringBuilder().append("Location(lat/lon=").append(location.getLatitude()).append(",").append(location.getLongitude()).append(", acc=").append(FormattingKt.format(LocationFormatKt.getCheckedAccuracy(location), 0)).append(", speed=").append(LocationFormatKt.getCheckedSpeed(location)).append(", ern=");
        // Appends the elapsed realtime in milliseconds as a duration
        TimeUtils.formatDuration(location.getElapsedRealtimeNanos() / (long)1000000, builder);
        return builder.append(", timestamp=").append(FormattingKt.formatDateISO(location.getTime())).append(")").toString();
    }

    public static final float getCheckedAccuracy(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        // NaN, rather than 0, keeps a missing value apart from a real zero reading.
        return location.hasAccuracy() ? location.getAccuracy() : Float.NaN;
    }

    public static final float getCheckedSpeed(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        return location.hasSpeed() ? location.getSpeed() : Float.NaN;
    }
}
