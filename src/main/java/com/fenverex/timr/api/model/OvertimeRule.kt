/*
 * Describes an overtime rule as immutable nullable values: category, type, percentage, per-weekday
 * and holiday flags, a from/to time window held as strings, a duration threshold and an active
 * flag.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class OvertimeRule(

    val id: Int?,

    val version: Int?,

    val name: String?,

    val shortName: String?,

    val ruleCategory: OvertimeRuleCategory?,

    val ruleType: OvertimeRuleType?,

    val percentage: Double?,

    val monday: Boolean?,

    val tuesday: Boolean?,

    val wednesday: Boolean?,

    val thursday: Boolean?,

    val friday: Boolean?,

    val saturday: Boolean?,

    val sunday: Boolean?,

    val holiday: Boolean?,

    val timeFrom: String?,

    val timeTo: String?,

    val durationOver: Long?,

    val active: Boolean?

) : Serializable
