/*
 * Converts density-independent pixels to pixels using the context's display metrics.
 */
package com.fenverex.tour.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;

public final class UnitConverter {

    public static final UnitConverter INSTANCE = new UnitConverter();

    private UnitConverter() {

    }

    public static float dpToPx(@NonNull final Context context, final int dp) {
        Intrinsics.checkNotNullParameter(context, "context");
        // For example, with a density of 2.0, 8 dp becomes 16 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

}
