/*
 * Holds an immutable request that pairs a list of identifier strings with a time-zone name; both
 * are required and are only read through getters.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WorkingTimeReportCriteria {
    private final String timeZone;
    private final List<String> uuids;

    public WorkingTimeReportCriteria(List<String> uuids, String timeZone) {
        // An empty uuids list passes this check; only null is rejected.
        Intrinsics.checkNotNullParameter(uuids, "uuids");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        this.uuids = uuids;
        this.timeZone = timeZone;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final List<String> getUuids() {
        return this.uuids;
    }
}
