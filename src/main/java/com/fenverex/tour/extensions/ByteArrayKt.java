package com.fenverex.tour.extensions;

import H5.m_2;

import android.util.Base64;

public abstract class ByteArrayKt {
    public static final String encodeBase64(byte[] bytes) {
        m_2.g(bytes, "<this>");
        // Flag 0 is Base64.DEFAULT, so the output wraps lines at 76 characters and ends with a
        // newline.
        String string = Base64.encodeToString(bytes, 0);
        return string;
    }
}
