/*
 * Names, by its string id, the one task whose budget is requested.
 */
package com.fenverex.timr.api.model

data class TaskBudgetRequest(
    val taskId: String
)
