/*
 * Lists the states of a working-time request, from asking for approval through to cancellation.
 */
package com.fenverex.timr.api.model;

public enum WorkingTimeRequestStatus {
    APPROVAL_REQUESTED,
    APPROVED,
    REJECTED,
    CANCELLATION_REQUESTED,
    CANCELLED
}
