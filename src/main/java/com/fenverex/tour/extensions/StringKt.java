/*
 * Cleans text so it can be used as a header value, and compiles regex patterns from strings.
 */
package com.fenverex.tour.extensions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public abstract class StringKt {
    // Replaces non-ASCII characters with '?' and non-printable ones with spaces
    public static final String encodeHeader(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        // The ASCII pass must run first. Java's \p{Print} covers only printable ASCII, so "Café\t"
        // becomes "Caf? " here, rather than "Caf  " if the order were swapped.
        return StringKt.getR("\\P{Print}").replace(StringKt.getR("\\P{ASCII}").replace(value, "?"), " ");
    }

    public static final Regex getR(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "<this>");
        return new Regex(pattern);
    }
}
