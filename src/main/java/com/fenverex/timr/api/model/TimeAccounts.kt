/*
 * Pairs a list of time accounts, whose entries may be null, with a Long total.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TimeAccounts(val data: List<TimeAccount?>, val total: Long) : Serializable
