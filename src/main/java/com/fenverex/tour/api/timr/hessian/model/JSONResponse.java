/*
 * Result of an identifier validation, holding a success flag and a message that the constructors
 * and setter keep from being null.
 */
package com.fenverex.tour.api.timr.hessian.model;

import kotlin.jvm.internal.Intrinsics;

public final class JSONResponse {
    private boolean success;

    private String message;

    /**
     * The default state is success false with an empty message.
     */
    public JSONResponse() { this(false, "");
    }

    public JSONResponse(boolean success, String message) {
        // Throws at once when message is null, so getMessage never returns null for an object
        // built through this constructor or changed through setMessage.
        Intrinsics.checkNotNullParameter(message, "message");
        this.success = success;
        this.message = message;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
