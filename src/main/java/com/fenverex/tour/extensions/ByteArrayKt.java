/*
 * Encodes a byte array as Base64 text through android.util.Base64 with flag 0, the DEFAULT
 * setting, so the output is padded and broken into lines.
 */
package com.fenverex.tour.extensions;

import kotlin.jvm.internal.Intrinsics;

import android.util.Base64;

public abstract class ByteArrayKt {
    public static final String encodeBase64(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        String string = Base64.encodeToString(bytes, 0);
        return string;
    }
}
