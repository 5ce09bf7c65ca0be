/*
 * Immutable value holding an error's message, its error id and whether a refresh is needed. It is
 * not a Throwable, so it is passed around or returned, never thrown.
 */
package com.fenverex.tour.api.timr.json.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JsonException {
    public static final Companion Companion = new Companion(null);
    /**
     * Known error ids that callers can compare against getErrorId() with equals.
     */
    public static final String ERROR_ID_CAR_NOT_USABLE = "E0015";
    public static final String ERROR_ID_CAR_HAS_TO_BE_SET = "E0018";
    public static final String ERROR_ID_CAR_NOT_ASSIGNED_TO_YOU = "E0048";
    public static final String ERROR_ID_RECORD_CHANGED = "E0121";
    private final String errorId;
    private final String message;
    private final boolean refreshNecessary;

    public static final class Companion {
        public Companion(DefaultConstructorMarker unused) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Parameter order is message, refresh flag, error id, which differs from the field order.
     */
    public JsonException(String message, boolean refreshNecessary, String errorId) {
        this.message = message;
        this.refreshNecessary = refreshNecessary;
        this.errorId = errorId;
    }

    public final String getErrorId() {
        return this.errorId;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getRefreshNecessary() {
        return this.refreshNecessary;
    }

    @Override
    public String toString() {
        // Only errorId is quoted, e.g. JsonException(message=Not found, errorId='E0015',
        // refreshNecessary=true).
        return "JsonException(message=" + this.message + ", errorId='" + this.errorId + "', refreshNecessary=" + this.refreshNecessary + ")";
    }
}
