/*
 * Shows an alert that explains a denied permission. Preferences are fetched through a Hilt entry
 * point on the application context, because this object is not created by injection. The Timr URL
 * from those preferences goes into the message, which can include permission details.
 */
package com.fenverex.tour.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.fenverex.tour.R;
import com.fenverex.tour.data.PermissionStatus;
import com.fenverex.tour.data.Preferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import dagger.hilt.EntryPoints;

public final class TimrHelper {
    public static final TimrHelper INSTANCE = new TimrHelper();

    private TimrHelper() {
    }

    public void showPermissionDeniedDialog(
            @NonNull Context context,
            boolean showPermissionDetails,
            @NonNull PermissionStatus.Denied permissionStatus,
            @NonNull DialogInterface.OnDismissListener dismissListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionStatus, "permissionStatus");
        Intrinsics.checkNotNullParameter(dismissListener, "dismissListener");

        TimrHelperInterface entryPoint = (TimrHelperInterface) EntryPoints.get(
                context.getApplicationContext(), TimrHelperInterface.class);

        // The OK button has no click listener and only closes the dialog. The dismiss listener
        // runs however the dialog is closed.
        new AlertDialog.Builder(context)
                .setTitle(permissionStatus.getTitle(context))
                .setMessage(permissionStatus.getMessage(context, showPermissionDetails, entryPoint.getPreferences().getTimrUrl()))
                .setPositiveButton(R.string.all_ok, null)
                .setOnDismissListener(dismissListener)
                .create().show();
    }

    /**
     * Hilt generates this accessor on the singleton component so that EntryPoints.get can return
     * the app-wide Preferences.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface TimrHelperInterface {
        Preferences getPreferences();
    }
}
