/*
 * Serializable holiday: a date string, a description and a half-day flag.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class Holiday(
        val date: String,
        val description: String,
        val halfDay: Boolean
) : Serializable
