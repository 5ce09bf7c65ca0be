/*
 * Four constants naming the kinds of problem a project time check reports.
 */
package com.fenverex.timr.api.model;

public enum ProjectTimeValidationCategory {
    OVERLAP, MISSING_WORKING_TIME, TOO_LONG, STOPPED_OUTSIDE_GEOFENCE
}
