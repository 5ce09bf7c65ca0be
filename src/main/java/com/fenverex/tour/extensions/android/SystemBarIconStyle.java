/*
 * Lists the two icon styles that enableEdgeToEdge switches on; $ENTRIES backs Kotlin's entries
 * list.
 */
package com.fenverex.tour.extensions.android;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SystemBarIconStyle {
    LIGHT,
    DARK;

    private static final EnumEntries<SystemBarIconStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
