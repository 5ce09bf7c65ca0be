/*
 * Three constants naming the modes in which time is recorded.
 */
package com.fenverex.timr.api.model;

public enum RecordingMode {
    CLASSIC, COMBINED, STRICT
}
