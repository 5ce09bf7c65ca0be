/*
 * Serializable vacation-year figures with nullable dates and nullable Double amounts; unit is
 * MINUTES when a constructor call leaves it out.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

data class CurrentVacationYear(
    val startDate: Date?,
    val endDate: Date?,
    val consumed: Double?,
    val planned: Double?,
    val left: Double?,
    val unit: VacationUnit = VacationUnit.MINUTES
) : Serializable
