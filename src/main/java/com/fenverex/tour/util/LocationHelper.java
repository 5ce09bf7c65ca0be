/*
 * Reports whether the app currently holds the fine location permission.
 */
package com.fenverex.tour.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public abstract class LocationHelper {
    /**
     * Check if the location permission is already granted
     */
    public static boolean checkLocationPermission(Context context) {
        int permissionState = ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }
}
