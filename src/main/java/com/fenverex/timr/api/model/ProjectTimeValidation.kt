/*
 * A project time validation covering a dateFrom to dateTo range, stamped with its creation and
 * last-modification times and their time zones.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

/**
 * The overridden fields satisfy RecordableValidation; category is nullable, so a validation can
 * have none.
 */
data class ProjectTimeValidation(
    override val dateFrom: String,
    override val dateTo: String,
    override val created: Date,
    override val createdTimeZone: String,
    override val lastModified: Date,
    override val lastModifiedTimeZone: String,

    val category: ProjectTimeValidationCategory?
) : RecordableValidation, Serializable
