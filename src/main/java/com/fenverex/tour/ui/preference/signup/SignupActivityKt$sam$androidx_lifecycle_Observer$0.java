/*
 * Adapts a Kotlin one-argument function into an androidx Observer, passing each changed value to
 * the function and dropping its result. Equality and hash code follow the wrapped function, so two
 * adapters around the same function compare equal. Any lookup that matches observers with equals,
 * such as removing one, then treats them as the same observer.
 */
package com.fenverex.tour.ui.preference.signup;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class SignupActivityKt$sam$androidx_lifecycle_Observer$0 implements Observer, FunctionAdapter {
    private final Function1 function;

    SignupActivityKt$sam$androidx_lifecycle_Observer$0(Function1 function) {
        this.function = function;
    }

    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionAdapter can match, not only this
        // class.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
