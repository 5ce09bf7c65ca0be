/*
 * Project time totals for a day, a week and a month, split into billable and non-billable, with
 * overall and attendance durations alongside; being Serializable, it can be written whole with
 * Java serialization.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class ProjectTimeStatistics(
    val durationBillableDay: Long,
    val durationNotBillableDay: Long,
    val durationBillableWeek: Long,
    val durationNotBillableWeek: Long,
    val durationBillableMonth: Long,
    val durationNotBillableMonth: Long,
    val durationDay: Long,
    val durationWeek: Long,
    val durationMonth: Long,
    val attendanceTimeDurationDay: Long,
    val attendanceTimeDurationWeek: Long,
    val attendanceTimeDurationMonth: Long
) : Serializable
