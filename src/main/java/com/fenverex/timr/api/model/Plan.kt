/*
 * Serializable plan record holding a name, a category and nullable counts of users, active tasks,
 * working time types and cars.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class Plan(
    val id: Long,
    val planName: String,
    val users: Int?,
    val activeTasks: Int?,
    val workingTimeTypes: Int?,
    val cars: Int?,
    val category: PlanCategory
) : Serializable
