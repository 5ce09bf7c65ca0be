/*
 * Wraps a single task id string in a Serializable object.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TaskIdWrapper(
    val taskId: String,
) : Serializable
