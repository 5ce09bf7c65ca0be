/*
 * Three constants naming the units in which a duration is counted.
 */
package com.fenverex.timr.api.model;

public enum DurationUnit {
    MINUTES, HALF_DAYS, DAYS
}
