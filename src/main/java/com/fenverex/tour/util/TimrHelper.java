package com.fenverex.tour.util;

import H5.m_2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.c_2;

import com.fenverex.tour.R;
import com.fenverex.tour.data.PermissionStatus;
import com.fenverex.tour.data.Preferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import g5.a_2;

public final class TimrHelper {
    public static final TimrHelper INSTANCE = new TimrHelper();

    private TimrHelper() {
    }

    /**
     * Title and message come from the denied status. The message may include the URL stored in
     * preferences. The dismiss listener is handed to the dialog.
     */
    public void showPermissionDeniedDialog(
            @NonNull Context context,
            boolean showPermissionDetails,
            @NonNull PermissionStatus.Denied permissionStatus,
            @NonNull DialogInterface.OnDismissListener dismissListener) {
        m_2.g(context, "context");
        m_2.g(permissionStatus, "permissionStatus");
        m_2.g(dismissListener, "dismissListener");

        // Preferences come through the entry point below, on the application context, because this
        // helper is not injected.
        TimrHelperInterface entryPoint = (TimrHelperInterface) a_2.a(
                context.getApplicationContext(), TimrHelperInterface.class);

        new c_2.a_2(context)
                .s(permissionStatus.getTitle(context))
                .h(permissionStatus.getMessage(context, showPermissionDetails, entryPoint.getPreferences().getTimrUrl()))
                .o(R.string.all_ok, null)
                .m(dismissListener)
                .a().show();
    }

    /**
     * Installed in the singleton component, so it exposes the app-wide Preferences and must be
     * reached via the application context.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface TimrHelperInterface {
        Preferences getPreferences();
    }
}
