/*
 * Four constants naming the states a project time entry can be in.
 */
package com.fenverex.timr.api.model;

public enum ProjectTimeStatus {
    CHANGEABLE, LOCKED, CLEARED, CLOSED
}
