/*
 * Carries the start and end strings bounding the recordings to validate for reports.
 */
package com.fenverex.timr.api.model

data class ValidateRecordingsForReportsRequest(
    val start: String,
    val end: String
)
