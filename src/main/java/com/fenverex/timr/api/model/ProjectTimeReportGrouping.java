/*
 * Three constants naming how a project time report is grouped.
 */
package com.fenverex.timr.api.model;

public enum ProjectTimeReportGrouping {
    NONE, USER, TASK
}
