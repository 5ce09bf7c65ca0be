/*
 * Helpers that move work onto the main thread or off it.
 */
package com.fenverex.tour.extensions.android

import android.app.Activity
import android.app.Fragment
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun Any.runOnUiThread(body: () -> Unit) {
    // This only covers framework Fragments. A detached fragment has a null activity and falls
    // through to the looper checks.
    val activity = (this as? Fragment)?.activity

    if (this is Activity)
        this.runOnUiThread(body)
    else if (activity != null)
        activity.runOnUiThread(body)
    else if (Looper.myLooper() == Looper.getMainLooper())
        // When the caller is already on the main thread, the body runs at once instead of being
        // posted.
        body()
    else
        Handler(Looper.getMainLooper()).post(body)
}

fun runAsync(executor: Executor? = null, body: () -> Unit) {
    if (executor != null) {
        executor.execute { body() }
    } else {
        // Without an executor, every call starts a new thread.
        Thread { body() }.start()
    }
}
