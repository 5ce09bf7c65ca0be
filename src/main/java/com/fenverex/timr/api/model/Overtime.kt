/*
 * Holds one overtime record as immutable nullable values: its rule, a percentage, and last,
 * current, correction and total durations for allowance, overtime and time account, so any field
 * left unset stays null.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Java serialization of this class works because the nested OvertimeRule is Serializable too.
 */
data class Overtime(

    val id: Int?,

    val version: Int?,

    val overtimeRule: OvertimeRule?,

    val percentage: Double?,

    val lastAllowanceDurationTotal: Long?,

    val allowanceForDuration: Long?,

    val allowanceDuration: Long?,

    val allowanceCorrections: Long?,

    val allowanceDurationTotal: Long?,

    val lastOvertimeDurationTotal: Long?,

    val overtimeDuration: Long?,

    val overtimeCorrections: Long?,

    val overtimeDurationTotal: Long?,

    val lastTimeAccountDurationTotal: Long?,

    val timeAccountDuration: Long?,

    val timeAccountCorrections: Long?,

    val timeAccountDurationTotal: Long?,

    val totalDuration: Long?

) : Serializable
