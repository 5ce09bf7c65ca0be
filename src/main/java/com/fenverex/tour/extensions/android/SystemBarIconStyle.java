package com.fenverex.tour.extensions.android;

import A5.a_2;
import A5.b_2;

/**
 * Each constant needs its own case in enableEdgeToEdge, and any other would hit the default branch
 * and change nothing.
 */
public enum SystemBarIconStyle {
    LIGHT,
    DARK;

    private static final a_2 $ENTRIES = b_2.a(values());
}
