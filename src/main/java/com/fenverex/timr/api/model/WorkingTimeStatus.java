/*
 * Lists the three states a working-time record can be in: changeable, locked or closed.
 */
package com.fenverex.timr.api.model;

public enum WorkingTimeStatus {
    CHANGEABLE,
    LOCKED,
    CLOSED
}
