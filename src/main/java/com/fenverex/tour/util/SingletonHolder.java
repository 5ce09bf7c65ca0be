/*
 * Lazily builds a single instance of T from an argument of type A, using the creator function
 * passed to the constructor. Only the argument of the first call that creates the instance is
 * used, and later arguments are ignored.
 */
package com.fenverex.tour.util;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class SingletonHolder<T, A> {

    private Function1 creator;

    private volatile T instance;

    public SingletonHolder(Function1 creator) {
        Intrinsics.checkNotNullParameter(creator, "creator");
        this.creator = creator;
    }

    // double-checked locking; the creator is released once the instance exists
    public final T getInstance(A ra) {
        T i = instance;
        if (i != null) {
            return i;
        } else {
            synchronized (this) {
                T i2 = instance;
                if (i2 == null) {
                    Function1 c = creator;
                    Intrinsics.checkNotNull(c);
                    // The creator is invoked at most once, under the lock.
                    i2 = (T) c.invoke(ra);
                    instance = i2;
                    creator = null;
                }

                return i2;
            }
        }
    }
}
