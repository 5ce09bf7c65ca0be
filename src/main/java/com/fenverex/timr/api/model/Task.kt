/*
 * Models a task as a tree, since each Task lists its child tasks in subtasks and those can nest to
 * any depth. Because Task is Serializable, serializing one also serializes every nested Task, and
 * each of its own fields has a Serializable type.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Start, end and time-limit values stay as unparsed strings. Every location field is nullable, so
 * a task may carry no location at all.
 */
data class Task(
    val taskId: String,
    val id: Long,
    val name: String,
    val description: String?,
    val subtasks: List<Task>,
    val breadCrumbs: String,
    val bookable: Boolean,
    val billable: Boolean,
    val budgetSpecified: Boolean,
    val descriptionRequired: Boolean,
    val version: Int,
    val start: String?,
    val end: String?,
    val lockDate: String?,
    val earliestStartTime: String?,
    val latestEndTime: String?,
    val latitude: Float?,
    val longitude: Float?,
    val geohash: String?,
    val address: String?,
    val city: String?,
    val zipCode: String?,
    val state: String?,
    val country: String?,
    val locationRestrictionRadius: Int?,
    val customField1: String?,
    val customField2: String?,
    val customField3: String?
) : Serializable
