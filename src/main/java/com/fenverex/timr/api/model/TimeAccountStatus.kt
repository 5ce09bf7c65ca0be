/*
 * Bundles the day, week and month durations with the period and vacation-year figures into one
 * serializable value.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TimeAccountStatus(
    val day: WorkDuration,
    val week: WorkDuration,
    val month: WorkDuration,
    val lastPeriod: LastPeriod,
    val currentPeriod: CurrentPeriod,
    val currentVacationYear: CurrentVacationYear
) : Serializable
