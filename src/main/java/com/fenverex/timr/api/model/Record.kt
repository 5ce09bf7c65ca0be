package com.fenverex.timr.api.model

import java.util.Date

/**
 * Common shape of a time record. Each point in time is paired with its own time-zone string.
 */
interface Record {
    val recordId: String

    val duration: Long?

    val durationNetRounded: Long?

    val breakTimeManual: Int

    val breakTimeAutomatic: Int

    /**
     * The total is the plain sum of the two break times. For example, 15 manual plus 30
     * automatic gives 45, in the units those getters use.
     */
    val breakTimeTotal: Int
        get() = breakTimeManual + breakTimeAutomatic

    val changed: Boolean

    val start: Date
    val startTimeZone: String
    val end: Date?
    val endTimeZone: String?

    val lastModified: Date
    val lastModifiedTimeZone: String?

    val pausedAt: Date?
    val pausedAtTimeZone: String?

    val description: String?

    val user: User?

    val deleted: Boolean

    val version: Int

    val customFields: List<CustomField>

    val startPosition: Position?

    val endPosition: Position?

    val startPlatform: Platform?

    val endPlatform: Platform?

    /**
     * Builds a shared text of the record's fields, where null values print as "null".
     * Duration, user and the break total are not included.
     */
    val baseString: String
        get() = "recordId='" + recordId + "', " +
                "breakTimeManual=" + breakTimeManual + ", " +
                "breakTimeAutomatic=" + breakTimeAutomatic + ", " +
                "changed=" + changed + ", " +
                    "start=" + start + ", startTimeZone='" + startTimeZone + "', " +
                    "end=" + end + ", endTimeZone='" + endTimeZone + "', " +
                    "lastModified=" + lastModified + ", " + "lastModifiedTimeZone=" + lastModifiedTimeZone  + ", " +
                    "pausedAt=" + pausedAt + ", " + "pausedAtTimeZone=" + pausedAtTimeZone  + ", " +
                    "description='" + description + "', " +
                "deleted=" + deleted + ", " +
                "version=" + version + ", " +
                "startPosition=" + startPosition + ", " +
                "endPosition=" + endPosition + ", " +
                "customFields=[" + customFields.joinToString(", ") + "], " +
                "startPlatform=" + startPlatform + ", " +
                "endPlatform=" + endPlatform
}
