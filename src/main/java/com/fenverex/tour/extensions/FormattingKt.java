package com.fenverex.tour.extensions;

import H5.D_2;
import H5.m_2;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public abstract class FormattingKt {
    /**
     * This uses the default locale, so the separator may be a comma: format(3.14159f, 2) gives
     * "3.14" or "3,14".
     */
    public static final String format(float value, int places) {
        D_2 stringCompanion = D_2.a;
        String string = String.format("%." + places + "f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1));
        m_2.f(string, "format(...)");
        return string;
    }

    @SuppressLint(value={"SimpleDateFormat"})
    public static final String formatDateISO(long timestamp) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The output
        // uses the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'Z");
        String string = simpleDateFormat.format(Long.valueOf(timestamp));
        m_2.f(string, "format(...)");
        return string;
    }

    @SuppressLint(value={"SimpleDateFormat"})
    public static final String formatISO(Date date) {
        m_2.g(date, "<this>");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'Z");
        String string = simpleDateFormat.format(date);
        m_2.f(string, "format(...)");
        return string;
    }
}
