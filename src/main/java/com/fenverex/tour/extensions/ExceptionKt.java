/*
 * Walks a throwable's cause chain recursively and returns the last throwable in it: A caused by B
 * caused by C gives C, and a throwable without a cause gives itself.
 */
package com.fenverex.tour.extensions;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExceptionKt {
    public static final Throwable getRootCause(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Throwable cause = throwable.getCause();
        Throwable rootCause = cause != null ? ExceptionKt.getRootCause(cause) : null;
        return rootCause == null ? throwable : rootCause;
    }
}
