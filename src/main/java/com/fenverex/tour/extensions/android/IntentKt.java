package com.fenverex.tour.extensions.android;

import H5.m_2;

import android.content.Intent;

public abstract class IntentKt {
    public static final String essentialString(Intent intent) {
        m_2.g(intent, "<this>");
        // Only the action is shown, not extras or data, and a null action prints as "null".
        return "Intent(action=" + ((Object)intent.getAction()) + ")";
    }
}
