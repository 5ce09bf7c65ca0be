/*
 * Carries one working-time request id as a string, compared by value.
 */
package com.fenverex.timr.api.model

data class DeleteWorkingTimeRequestParams(
    val workingTimeRequestId: String,
)
