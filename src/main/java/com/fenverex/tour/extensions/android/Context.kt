/*
 * Context extensions for drawable tinting, color attribute lookup, checking battery optimization,
 * and logging why earlier processes exited.
 */
package com.fenverex.tour.extensions.android

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.PowerManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import org.slf4j.LoggerFactory

fun Context.getTintedDrawable(@DrawableRes drawableResId: Int, @ColorRes colorResId: Int): Drawable? {
    // mutate() gives this drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource.
    return ContextCompat.getDrawable(this, drawableResId)?.mutate()
        ?.apply {
            setTint(ContextCompat.getColor(this@getTintedDrawable, colorResId))
        }
}

fun Context.isIgnoringBatteryOptimizations(): Boolean {
    val powerManager = this.getSystemService(PowerManager::class.java)
    // The check uses the app's own package name.
    return powerManager.isIgnoringBatteryOptimizations(this.packageName)
}

fun Context.logAppExitReasons(debug: Boolean) {
    val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // Passing null, 0 and 0 asks for the calling package, every pid, and no limit on the number of
    // records. Every stored exit record is logged.
    val applicationExitInfos = activityManager.getHistoricalProcessExitReasons(null, 0, 0)
    // The logger is named after ActivityManager, not after this file.
    val logger = LoggerFactory.getLogger(ActivityManager::class.java)
    for (info in applicationExitInfos) {
        if (debug) {
            logger.debug("$info")
        } else {
            logger.info("$info")
        }
    }
}

fun Context.resolveColor(@AttrRes attrResId: Int): Int {
    // Color.BLACK is returned when the theme does not resolve the attribute.
    return MaterialColors.getColor(this, attrResId, Color.BLACK)
}
