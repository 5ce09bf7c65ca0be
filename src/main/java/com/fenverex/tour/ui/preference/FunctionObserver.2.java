/*
 * Wraps a Kotlin one-argument function as a LiveData Observer and passes each changed value to
 * that function. Equality and hash code come from the wrapped function, so two wrappers around the
 * same function compare equal.
 */
package com.fenverex.tour.ui.preference;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public boolean equals(Object other) {
        // Any object that is both an Observer and a FunctionAdapter counts as equal when its
        // delegate equals this one's, so the match also works across different wrapper classes.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
