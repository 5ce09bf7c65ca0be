/*
 * Names the time account for a time sheet; the time zone may be null.
 */
package com.fenverex.timr.api.model

data class TimeSheetCriteria(val timeAccountId: Long, val timeZone: String?)
