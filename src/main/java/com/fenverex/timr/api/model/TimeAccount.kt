/*
 * Immutable, Java-serializable record of one time-account entry, with durations held as Long
 * values and vacation amounts as Double values alongside a separate unit. Data-class equality
 * compares every property, so two entries with the same id but different values are unequal.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Only id, date and created are non-null; every other property may be absent, so read each with a
 * null check rather than assuming zero.
 */
data class TimeAccount(
    val id: Long,
    val version: Int?,
    val date: String,
    val dateFrom: String?,
    val workScheduleModelName: String?,
    val workDurationTarget: Long?,
    val workDurationActual: Long?,
    val paidTimeOffDuration: Long?,
    val unpaidTimeOffDuration: Long?,
    val holidayDuration: Long?,
    val vacationDuration: Long?,
    val workDurationTotal: Long?,
    val workDurationBalance: Long?,
    val deductedOvertimeDuration: Long?,
    val workBalanceCorrections: Long?,
    val workDurationTotalBalance: Long?,
    val lastWorkDurationTotalBalance: Long?,
    val vacationNew: Double?,
    val vacationConsumed: Double?,
    val vacationCorrections: Double?,
    val vacationTotalBalance: Double?,
    val lastVacationTotalBalance: Double?,
    val vacationUnit: VacationUnit?,
    val description: String?,
    val created: Long,
    val timeAccountEntryType: TimeAccountEntryType?,
    val trustBasedWorkingTime: Boolean?
) : Serializable
