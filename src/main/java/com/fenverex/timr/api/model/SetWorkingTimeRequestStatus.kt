/*
 * Carries a new status for one working time request, with an optional comment that may be null.
 */
package com.fenverex.timr.api.model

data class SetWorkingTimeRequestStatus(
    val workingTimeRequestId: String,
    val status: WorkingTimeRequestStatus,
    val statusComment: String?
)
