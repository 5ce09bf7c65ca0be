/*
 * Walks a view tree depth first, each parent before its children and children in index order, and
 * collects every view the predicate accepts; first returns the earliest view of a given class.
 */
package com.fenverex.tour.testing;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The views of a view tree that match, in drawing order. */
public final class Views {

    private Views() {
    }

    public static List<View> all(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        collect(root, match, found);
        return found;
    }

    public static <T extends View> T first(View root, Class<T> type) {
        // The root itself counts when it matches; with no view of the type, get(0) throws
        // IndexOutOfBoundsException.
        return type.cast(all(root, type::isInstance).get(0));
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }
}
