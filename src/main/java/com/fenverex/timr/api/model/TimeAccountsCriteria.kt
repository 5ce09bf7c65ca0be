/*
 * Optional start index and result count, both of which default to null when omitted.
 */
package com.fenverex.timr.api.model

data class TimeAccountsCriteria(
    val startIndex: Long? = null,
    val results: Long? = null,
)
