/*
 * Defines an IOException for an error reported in a JSON response. It carries an optional error
 * identifier and a flag telling the caller whether a refresh is needed.
 */
package com.fenverex.timr.api.model.exception;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class JsonException extends IOException {
    private final String errorId;
    private final boolean refreshNecessary;

    public JsonException(String message, boolean refreshNecessary, String errorId) {
        super(message);
        // Unlike ConnectionException, this class requires a non-null message, while errorId may be
        // null.
        Intrinsics.checkNotNullParameter(message, "message");
        this.refreshNecessary = refreshNecessary;
        this.errorId = errorId;
    }

    public final String getErrorId() {
        return this.errorId;
    }

    public final boolean getRefreshNecessary() {
        return this.refreshNecessary;
    }
}
