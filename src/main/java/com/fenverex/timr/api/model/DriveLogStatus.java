/*
 * Four constants naming the states a drive log entry can be in.
 */
package com.fenverex.timr.api.model;

public enum DriveLogStatus {
    CHANGEABLE, LOCKED, CLEARED, CLOSED
}
