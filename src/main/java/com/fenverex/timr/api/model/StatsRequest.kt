/*
 * Holds a single time zone string for a stats request.
 */
package com.fenverex.timr.api.model

data class StatsRequest(
    val timeZone: String
)
