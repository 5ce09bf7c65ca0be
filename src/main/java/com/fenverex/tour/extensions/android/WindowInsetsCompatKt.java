/*
 * Gathers system bar and display cutout insets and merges them into one Insets, which ViewKt's
 * listeners apply as padding.
 */
package com.fenverex.tour.extensions.android;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WindowInsetsCompatKt {
    public static final List<Insets> getAllInsets(WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "<this>");
        // Only these two types are merged, so, for example, the keyboard's ime insets are not
        // included.
        Insets[] insetsArray = new Insets[]{windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()), windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())};
        return CollectionsKt.listOf(insetsArray);
    }

    // Per-side maximum over all inset types
    public static final Insets getTotalInsets(WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "<this>");
        // Starts from zero, so a side with no insets stays 0. For example, bars with top 24 and
        // bottom 48 plus a cutout with top 80 give top 80 and bottom 48.
        Insets acc = Insets.of(0, 0, 0, 0);
        Intrinsics.checkNotNullExpressionValue(acc, "of(...)");
        Iterable allInsets = WindowInsetsCompatKt.getAllInsets(windowInsets);
        for (Object element : allInsets) {
            Insets current = acc;
            Insets item = (Insets)element;
            acc = Insets.of(Math.max(current.left, item.left), Math.max(current.top, item.top), Math.max(current.right, item.right), Math.max(current.bottom, item.bottom));
            Intrinsics.checkNotNullExpressionValue(acc, "of(...)");
        }
        return acc;
    }
}
