/*
 * Lists where attendance time is spent: present, working from home, or away.
 */
package com.fenverex.timr.api.model;

public enum WorkingTimeTypeSubCategory {
    PRESENT,
    WORK_FROM_HOME,
    AWAY
}
