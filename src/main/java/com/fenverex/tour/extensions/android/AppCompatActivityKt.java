/*
 * Turns on edge-to-edge drawing for an activity, choosing the contrast of the system bar icons
 * from a SystemBarIconStyle.
 */
package com.fenverex.tour.extensions.android;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;

public abstract class AppCompatActivityKt {
    public static final void enableEdgeToEdge(AppCompatActivity activity, SystemBarIconStyle iconStyle) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter((Object)iconStyle, "style");
        switch (iconStyle) {
            case LIGHT: {
                SystemBarStyle.Companion companion;
                // LIGHT pairs a dark status bar style, which gives light icons, with a light
                // navigation bar style. Every scrim color is 0, fully transparent, so content
                // shows behind both bars.
                EdgeToEdge.enable(activity, (companion = SystemBarStyle.Companion).dark(0), companion.light(0, 0));
                break;
            }
            case DARK: {
                SystemBarStyle.Companion companion;
                // DARK uses the light style, which gives dark icons, for both bars.
                EdgeToEdge.enable(activity, (companion = SystemBarStyle.Companion).light(0, 0), companion.light(0, 0));
                break;
            }
            default: {
                break;
            }
        }
    }
}
