/*
 * Immutable, Java-serializable value of selected task selection types plus three behavior flags.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TaskSelection(
    val taskSelectionTypes: List<TaskSelectionType>,
    val openAutomatically: Boolean,
    val startOnSelection: Boolean,
    val openSearchInAll: Boolean
) : Serializable
