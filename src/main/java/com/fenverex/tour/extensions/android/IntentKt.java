/*
 * Describes an intent by its action only, leaving out its data and extras; a null action prints as
 * "null".
 */
package com.fenverex.tour.extensions.android;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

public abstract class IntentKt {
    public static final String essentialString(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        return "Intent(action=" + ((Object)intent.getAction()) + ")";
    }
}
