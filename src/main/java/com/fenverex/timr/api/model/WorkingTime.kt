/*
 * Holds one working-time entry as a data class with read-only properties. The shared Record
 * properties come from constructor parameters, and the type, day-based duration, edit unit, status
 * and validation results belong to this class alone.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Only recordId, start, workingTimeType, editUnit and validationResults have no default.
 * validationResults is nullable but must still be passed. lastModified defaults to the moment of
 * construction, and version defaults to -1.
 */
data class WorkingTime(
    override val recordId: String,
    override val breakTimeManual: Int = 0,
    override val breakTimeAutomatic: Int = 0,
    override val changed: Boolean = false,
    override val start: Date,
    override val startTimeZone: String = "",
    override val end: Date? = null,
    override val endTimeZone: String? = null,
    override val lastModified: Date = Date(),
    override val lastModifiedTimeZone: String? = null,
    override val pausedAt: Date? = null,
    override val pausedAtTimeZone: String? = null,
    override val description: String? = null,
    override val deleted: Boolean = false,
    override val duration: Long? = null,
    override val durationNetRounded: Long? = null,
    override val user: User? = null,
    override val version: Int = -1,
    override val startPosition: Position? = null,
    override val endPosition: Position? = null,
    override val customFields: List<CustomField> = listOf(),
    override val startPlatform: Platform? = null,
    override val endPlatform: Platform? = null,

    val workingTimeType: WorkingTimeType,
    val durationDays: BigDecimal? = null,
    val editUnit: DurationUnit,
    val status: WorkingTimeStatus? = null,
    val validationResults: List<RecordingValidationResult>?,
) : Record, Serializable {
    /**
     * Short form that reduces the type to its workingTimeTypeId. end prints as null when it is
     * unset.
     */
    fun toEssentialString() =
        "WorkingTime(recordId='$recordId', start=$start, end=$end, workingTimeTypeId=${workingTimeType.workingTimeTypeId})"

    /**
     * Appends the class-specific fields to the inherited baseString. status and validationResults
     * are left out.
     */
    override fun toString() = "WorkingTime($baseString, workingTimeType=$workingTimeType, " +
            "durationDays=$durationDays, " +
            "editUnit=$editUnit)"
}
