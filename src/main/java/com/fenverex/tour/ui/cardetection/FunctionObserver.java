/*
 * Wraps a one-argument function so LiveData can call it on each change. Equality and hashing
 * follow the wrapped function, not the wrapper.
 */
package com.fenverex.tour.ui.cardetection;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

// Adapts a Kotlin function to a LiveData observer.
final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Never null, as checked in the constructor; it is both the callback and the identity of this
     * observer.
     */
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object t) {
        // Each emitted value, null included, is passed on unchanged, and the function's return
        // value is ignored.
        this.function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        boolean isEqual;
        // Two wrappers around the same function compare equal, so an observer lookup by equals
        // finds a registration made through a different wrapper of that function.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            isEqual = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            isEqual = false;
        }

        return isEqual;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped function so equal wrappers share a hash code.
        return this.getFunctionDelegate().hashCode();
    }
}
