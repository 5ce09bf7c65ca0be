/*
 * Six constants naming the kinds of time account entry; Java allows the trailing comma.
 */
package com.fenverex.timr.api.model;

public enum TimeAccountEntryType {
    BALANCING,
    WORK_BALANCE_CORRECTION,
    VACATION_BALANCE_CORRECTION,
    INITIALIZATION,
    OVERTIME_CORRECTION,
    OVERTIME_TIME_ACCOUNT_TRANSFER,
}
