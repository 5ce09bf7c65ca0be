package com.fenverex.tour.data.model;

import A5.EnumEntries;
import A5.EnumEntriesKt;

/**
 * Category rows persist the ordinal, so keep the constant order stable.
 */
public enum CategoryType {
    Business,
    Private;

    private static final EnumEntries<CategoryType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CategoryType> getEntries() {
        return $ENTRIES;
    }
}
