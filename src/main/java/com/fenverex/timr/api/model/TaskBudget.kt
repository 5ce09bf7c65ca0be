/*
 * Budget figures for one task, with planned, consumed and break durations held as Long.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TaskBudget(
    val budgetSpecified: Boolean,
    val durationPlanned: Long,
    val durationConsumed: Long,
    val breakTime: Long
) : Serializable
