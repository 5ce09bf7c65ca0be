/*
 * Wraps a Kotlin one-argument function so LiveData can call it on each change, with equality and
 * hashing delegated to the wrapped function.
 */
package com.fenverex.tour.ui.preference;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

// Adapts a Kotlin function to a LiveData observer
final class FunctionObserver implements Observer,
        FunctionAdapter {

    @NonNull
    private final Function1 function;

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Two observers are equal only when both are function adapters wrapping equal functions,
        // so separate wrappers around one function count as the same observer in LiveData's
        // registration lookup.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        } else {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @NonNull
    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    FunctionObserver(@NonNull Function1 function) {
        // A null function fails here at construction.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }
}
