/*
 * Optional paging and type filters for listing working-time requests; every field defaults to
 * null.
 */
package com.fenverex.timr.api.model

data class WorkingTimeRequestsCriteria(
    val startIndex : Long? = null,
    val results: Long? = null,
    val workingTimeTypeId: String? = null
)
