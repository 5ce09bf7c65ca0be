/*
 * Carries one date string and a nullable lastDayIsIncomplete flag for validating recordings.
 */
package com.fenverex.timr.api.model

data class ValidateRecordingsRequest(
    val date: String,
    val lastDayIsIncomplete: Boolean?
)
