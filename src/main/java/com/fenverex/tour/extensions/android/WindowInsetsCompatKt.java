package com.fenverex.tour.extensions.android;

import H5.m_2;

import androidx.core.graphics.e_2;
import androidx.core.view.y0_2;

import java.util.List;

import v5.p_2;

public abstract class WindowInsetsCompatKt {
    public static final List<e_2> getAllInsets(y0_2 windowInsets) {
        m_2.g(windowInsets, "<this>");
        // Adding a type here widens every total, and so every padding that ViewKt sets.
        e_2[] insetsArray = new e_2[]{windowInsets.f(y0_2.m_2.d()), windowInsets.f(y0_2.m_2.a())};
        return p_2.m(insetsArray);
    }

    // Per-side maximum over all inset types
    public static final e_2 getTotalInsets(y0_2 windowInsets) {
        m_2.g(windowInsets, "<this>");
        // Starting from zeros means no side of the total is ever negative. (0,24,0,0) and
        // (0,0,0,48) give (0,24,0,48).
        e_2 acc = e_2.b(0, 0, 0, 0);
        m_2.f(acc, "of(...)");
        Iterable allInsets = WindowInsetsCompatKt.getAllInsets(windowInsets);
        for (Object element : allInsets) {
            e_2 current = acc;
            e_2 item = (e_2)element;
            acc = e_2.b(Math.max(current.a, item.a), Math.max(current.b, item.b), Math.max(current.c, item.c), Math.max(current.d, item.d));
            m_2.f(acc, "of(...)");
        }
        return acc;
    }
}
