/*
 * Immutable request for a project time report over the given uuids in a time zone, optionally
 * grouped. The mask constructor fills only the grouping default, then forwards to the constructor
 * that checks the required values.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProjectTimeReportCriteria {
    private final ProjectTimeReportGrouping grouping;
    private final String timeZone;
    private final List<String> uuids;

    public ProjectTimeReportCriteria(List uuids, ProjectTimeReportGrouping grouping, String timeZone, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is read: when set, grouping becomes null, leaving no grouping chosen; uuids
        // and timeZone are passed through and must be non-null. Example: mask 2 with grouping TASK
        // yields a null grouping.
        this(uuids, (mask & 2) != 0 ? null : grouping, timeZone);
    }

    public ProjectTimeReportCriteria(List<String> uuids, ProjectTimeReportGrouping grouping, String timeZone) {
        Intrinsics.checkNotNullParameter(uuids, "uuids");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        this.uuids = uuids;
        this.grouping = grouping;
        this.timeZone = timeZone;
    }

    public final ProjectTimeReportGrouping getGrouping() {
        return this.grouping;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final List<String> getUuids() {
        return this.uuids;
    }
}
