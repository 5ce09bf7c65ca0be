package com.fenverex.tour.util;

import G5.l_2;

import H5.m_2;

public abstract class SingletonHolder<T, A> {

    private l_2 creator;

    /**
     * Volatile so the unsynchronised read in getInstance sees a fully built instance.
     */
    private volatile T instance;

    public SingletonHolder(l_2 creator) {
        m_2.g(creator, "creator");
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
                    l_2 c = creator;
                    m_2.d(c);
                    i2 = (T) c.invoke(ra);
                    instance = i2;
                    // Releases whatever the creator holds; it is never read again once the
                    // instance is set.
                    creator = null;
                }

                return i2;
            }
        }
    }
}
