/*
 * Describes a task to add; parentTaskId may be null, and billable defaults to false.
 */
package com.fenverex.timr.api.model

data class AddTaskRequest(
    val name: String,
    val parentTaskId: Long?,
    val billable: Boolean = false,
    val description: String
)
