/*
 * Defines an IOException that carries a numeric error code with an optional message. The mask
 * constructor lets a caller leave out the message, which then defaults to null.
 */
package com.fenverex.timr.api.model.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

public final class ConnectionException extends IOException {
    private final int errorCode;

    public ConnectionException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public ConnectionException(String message, int errorCode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of mask replaces the message with null; errorCode always passes through unchanged.
        this((mask & 1) != 0 ? null : message, errorCode);
    }
}
