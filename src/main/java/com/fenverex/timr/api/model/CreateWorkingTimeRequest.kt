/*
 * Immutable working-time fields: type id, string start and end, half-day flags, and nullable
 * description and statusComment.
 */
package com.fenverex.timr.api.model

data class CreateWorkingTimeRequest(
    val workingTimeTypeId: String,
    val description: String?,
    val start: String,
    val end: String,
    val startHalfDay: Boolean,
    val endHalfDay: Boolean,
    val statusComment: String?
    )
