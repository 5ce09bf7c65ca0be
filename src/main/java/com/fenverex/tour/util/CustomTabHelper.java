/*
 * Builds a Custom Tabs intent whose toolbar takes the colour of the activity theme's colorPrimary
 * attribute, resolved through ContextKt.resolveColor, and which shows the page title.
 */
package com.fenverex.tour.util;

import android.app.Activity;

import androidx.browser.customtabs.CustomTabsIntent;

import com.fenverex.tour.R;
import com.fenverex.tour.extensions.android.ContextKt;

public abstract class CustomTabHelper {
    public static CustomTabsIntent getCustomTabIntent(Activity activity) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextKt.resolveColor(activity, R.attr.colorPrimary));
        builder.setShowTitle(true);
        return builder.build();
    }
}
