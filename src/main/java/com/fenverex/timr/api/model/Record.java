package com.fenverex.timr.api.model;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Common shape of a time record. Each point in time is paired with its own time-zone string.
 */
public interface Record {
    String getRecordId();

    Long getDuration();

    Long getDurationNetRounded();

    int getBreakTimeManual();

    int getBreakTimeAutomatic();

    int getBreakTimeTotal();

    boolean getChanged();

    Date getStart();
    String getStartTimeZone();
    Date getEnd();
    String getEndTimeZone();

    Date getLastModified();
    String getLastModifiedTimeZone();

    Date getPausedAt();
    String getPausedAtTimeZone();

    String getDescription();

    User getUser();

    boolean getDeleted();

    int getVersion();

    List<CustomField> getCustomFields();

    Position getStartPosition();

    Position getEndPosition();

    Platform getStartPlatform();

    Platform getEndPlatform();

    String getBaseString();

    /**
     * Static bodies for getBreakTimeTotal and getBaseString; each takes the record as _this.
     */
    public final static class DefaultImpls {
        /**
         * The total is the plain sum of the two break times. For example, 15 manual plus 30
         * automatic gives 45, in the units those getters use.
         */
        public static int getBreakTimeTotal(Record _this) {
            return _this.getBreakTimeManual() + _this.getBreakTimeAutomatic();
        }

        /**
         * Builds a shared text of the record's fields, where null values print as "null".
         * Duration, user and the break total are not included.
         */
        public static String getBaseString(Record _this) {
            return "recordId='" + _this.getRecordId() + "', " +
                "breakTimeManual=" + _this.getBreakTimeManual() + ", " +
                "breakTimeAutomatic=" + _this.getBreakTimeAutomatic() + ", " +
                "changed=" + _this.getChanged() + ", " +
                    "start=" + _this.getStart() + ", startTimeZone='" + _this.getStartTimeZone() + "', " +
                    "end=" + _this.getEnd() + ", endTimeZone='" + _this.getEndTimeZone() + "', " +
                    "lastModified=" + _this.getLastModified() + ", " + "lastModifiedTimeZone=" + _this.getLastModifiedTimeZone()  + ", " +
                    "pausedAt=" + _this.getPausedAt() + ", " + "pausedAtTimeZone=" + _this.getPausedAtTimeZone()  + ", " +
                    "description='" + _this.getDescription() + "', " +
                "deleted=" + _this.getDeleted() + ", " +
                "version=" + _this.getVersion() + ", " +
                "startPosition=" + _this.getStartPosition() + ", " +
                "endPosition=" + _this.getEndPosition() + ", " +
                "customFields=[" + CollectionsKt.joinToString((Iterable) _this.getCustomFields(), ", ", "", "", -1, "...", null) + "], " +
                "startPlatform=" + _this.getStartPlatform() + ", " +
                "endPlatform=" + _this.getEndPlatform();
        }

    }

}
