/*
 * Says whether recording a working-time type is not allowed, needs a request, or is allowed.
 */
package com.fenverex.timr.api.model;

public enum WorkingTimeTypeRecordingMode {
    NOT_ALLOWED,
    BY_REQUEST,
    ALLOWED
}
