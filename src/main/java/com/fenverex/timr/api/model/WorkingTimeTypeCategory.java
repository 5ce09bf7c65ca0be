/*
 * Lists the categories of working-time type: attendance and the kinds of absence.
 */
package com.fenverex.timr.api.model;

public enum WorkingTimeTypeCategory {
    ATTENDANCE_TIME,
    VACATION,
    PAID_TIME_OFF,
    UNPAID_TIME_OFF,
    SUSPENSION
}
