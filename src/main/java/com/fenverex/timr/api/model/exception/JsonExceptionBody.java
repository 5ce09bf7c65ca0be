/*
 * Holds the plain fields of an error body: the message, a class name stored as class_, the refresh
 * flag and an error identifier. No field is null-checked, so any of the strings may be null; the
 * fields match those of JsonException plus class_.
 */
package com.fenverex.timr.api.model.exception;

public final class JsonExceptionBody {
    private final String class_;
    private final String errorId;
    private final String message;
    private final boolean refreshNecessary;

    public JsonExceptionBody(String message, String class_, boolean refreshNecessary, String errorId) {
        this.message = message;
        this.class_ = class_;
        this.refreshNecessary = refreshNecessary;
        this.errorId = errorId;
    }

    /**
     * The getter is named getClass_ because Object.getClass() is final and cannot be redeclared
     * with that signature.
     */
    public final String getClass_() {
        return this.class_;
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
}
