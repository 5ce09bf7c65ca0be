/*
 * Immutable request for a drive log report covering the given uuids in a time zone, with an
 * optional revisions flag. The mask constructor fills only the revisions default, then forwards to
 * the checking constructor.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DriveLogReportCriteria {
    private final boolean revisions;
    private final String timeZone;
    private final List<String> uuids;

    public DriveLogReportCriteria(List uuids, boolean revisions, String timeZone, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is read, turning revisions to false; uuids and timeZone have no default, so
        // the main constructor still rejects null for either. Example: mask 2 with revisions true
        // still yields false.
        this(uuids, (mask & 2) != 0 ? false : revisions, timeZone);
    }

    public DriveLogReportCriteria(List<String> uuids, boolean revisions, String timeZone) {
        Intrinsics.checkNotNullParameter(uuids, "uuids");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        this.uuids = uuids;
        this.revisions = revisions;
        this.timeZone = timeZone;
    }

    public final boolean getRevisions() {
        return this.revisions;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final List<String> getUuids() {
        return this.uuids;
    }
}
