/*
 * Describes a working-time type with both a string id and a numeric id, its category and edit
 * unit, and an optional recording mode and subcategory.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class WorkingTimeType(
    val workingTimeTypeId: String,
    val id: Long,
    val name: String,
    val description: String?,
    val category: WorkingTimeTypeCategory,
    val editUnit: DurationUnit,
    val recordingModeUser: WorkingTimeTypeRecordingMode? = null,
    val subCategory: WorkingTimeTypeSubCategory? = null
) : Serializable
