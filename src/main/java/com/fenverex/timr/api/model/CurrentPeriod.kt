/*
 * Serializable snapshot of a period's start date, work-duration target, actual and balance
 * figures, overtimes list and allowancesOnly flag; every field is nullable, so readers must handle
 * null.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

data class CurrentPeriod(
    val startDate: Date?,
    val workDurationTarget: Long?,
    val workDurationActual: Long?,
    val workDurationBalance: Long?,
    val workDurationTotalBalance: Long?,
    val overtimes: List<Overtime>?,
    val allowancesOnly: Boolean?

) : Serializable
