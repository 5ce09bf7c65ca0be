/*
 * Two constants naming the units in which vacation is counted.
 */
package com.fenverex.timr.api.model;

public enum VacationUnit {
    MINUTES, DAYS
}
