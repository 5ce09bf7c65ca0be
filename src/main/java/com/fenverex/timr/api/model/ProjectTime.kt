/*
 * Holds one project time entry: the recording fields required by Record, most with defaults, plus
 * the booked task, a billable flag, a status and validation data. It is Serializable and offers a
 * short and a full text form.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

/**
 * Only recordId, start, task, billable, status, validations and validationResults must be passed.
 * Version defaults to -1, and lastModified defaults to the moment of construction.
 */
data class ProjectTime(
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
    override val customFields: List<CustomField> = emptyList(),
    override val startPlatform: Platform? = null,
    override val endPlatform: Platform? = null,
    val task: Task,
    val billable: Boolean,
    val status: ProjectTimeStatus?,
    val validations: List<ProjectTimeValidation>?,
    val validationResults: List<RecordingValidationResult>?,
) : Record, Serializable {

    /**
     * Prints only the identity and time span, and takes just the id from task.
     */
    fun toEssentialString(): String {
        return "ProjectTime(recordId='$recordId', start=$start, end=$end, taskId=${task.taskId})"
    }

    /**
     * Uses baseString for the common record fields, then adds the full task and the billable flag.
     * Status and validations are not printed.
     */
    override fun toString(): String {
        return "ProjectTime($baseString, task=$task, billable=$billable)"
    }
}
