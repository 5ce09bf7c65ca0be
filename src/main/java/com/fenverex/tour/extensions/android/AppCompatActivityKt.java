package com.fenverex.tour.extensions.android;

import H5.m_2;

import androidx.activity.B_2;
import androidx.appcompat.app.d_2;

public abstract class AppCompatActivityKt {
    public static final void enableEdgeToEdge(d_2 activity, SystemBarIconStyle iconStyle) {
        m_2.g(activity, "<this>");
        m_2.g((Object)iconStyle, "style");
        // The two cases differ only in the first value built from the companion, and the second is
        // identical in both.
        switch (iconStyle) {
            case LIGHT: {
                B_2.a_2 companion;
                androidx.activity.m_2.a(activity, (companion = B_2.e).a(0), companion.b(0, 0));
                break;
            }
            case DARK: {
                B_2.a_2 companion;
                androidx.activity.m_2.a(activity, (companion = B_2.e).b(0, 0), companion.b(0, 0));
                break;
            }
            // No current constant reaches this branch, so a new style would do nothing here.
            default: {
                break;
            }
        }
    }
}
