/*
 * The two category kinds. Category persists them by ordinal, so the order of declaration is part
 * of the stored format.
 */
package com.fenverex.tour.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CategoryType {
    Business,
    Private;

    private static final EnumEntries<CategoryType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CategoryType> getEntries() {
        return $ENTRIES;
    }
}
