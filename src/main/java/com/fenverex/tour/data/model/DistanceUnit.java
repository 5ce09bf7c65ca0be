/*
 * Distance units for values kept in meters. Each unit holds a display label and the factor that
 * multiplies meters into that unit. convertToMeters divides by that factor and casts to int,
 * truncating toward zero; Car stores the ordinal.
 */
package com.fenverex.tour.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DistanceUnit {
    KILOMETERS("km", 0.001d),
    MILES("mi", 6.21371192E-4d);

    private static final EnumEntries<DistanceUnit> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;
    private final double fromMeters;

    DistanceUnit(String label, double fromMeters) {
        this.label = label;
        this.fromMeters = fromMeters;
    }

    public final double getFromMeters() {
        return fromMeters;
    }

    public final String getLabel() {
        return label;
    }

    public final double convertFromMeters(double value) {
        return value * fromMeters;
    }

    public final int convertToMeters(double value) {
        return (int) (value / fromMeters);
    }

}
