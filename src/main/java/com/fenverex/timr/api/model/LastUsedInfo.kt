/*
 * Serializable last-used task, working-time type and car ids, plus the last end times; every field
 * is nullable.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class LastUsedInfo(
        val lastUsedTaskId: String?,
        val lastUsedWorkingTimeTypeId: String?,
        val lastUsedCarId: String?,
        val lastWorkingTimeEnd: Long?,
        val lastProjectTimeEnd: Long?,
        val lastDriveLogEnd: Long?
) : Serializable
