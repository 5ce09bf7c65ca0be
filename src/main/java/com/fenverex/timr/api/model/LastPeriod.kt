/*
 * Serializable period summary with optional start and end dates, work-duration balances and a
 * vacation total balance.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

data class LastPeriod (
        val startDate: Date?,
        val endDate: Date?,
        val workDurationBalance: Long,
        val workDurationTotalBalance: Long,
        val vacationTotalBalance: Double
) : Serializable
