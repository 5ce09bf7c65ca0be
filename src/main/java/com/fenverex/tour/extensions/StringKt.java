package com.fenverex.tour.extensions;

import H5.m_2;

import Q5.j_2;

public abstract class StringKt {
    // Replaces non-ASCII characters with '?' and non-printable ones with spaces
    public static final String encodeHeader(String value) {
        m_2.g(value, "<this>");
        // Non-ASCII must be handled first, because Java's \P{Print} also matches every non-ASCII
        // character; swapping the steps would give spaces instead of '?'. "Zoë\n" becomes "Zo? ".
        return StringKt.getR("\\P{Print}").d(StringKt.getR("\\P{ASCII}").d(value, "?"), " ");
    }

    public static final j_2 getR(String pattern) {
        m_2.g(pattern, "<this>");
        return new j_2(pattern);
    }
}
