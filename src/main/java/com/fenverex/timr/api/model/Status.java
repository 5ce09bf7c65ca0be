package com.fenverex.timr.api.model;

/**
 * Declaration order fixes ordinal(), so inserting a constant shifts later ordinals.
 */
public enum Status {
    OPEN, TRIAL, ACTIVE, CANCELLED, EXPIRED, DUPLICATE, HOLD, PAUSED
}
