package com.fenverex.tour.testing;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Play services, as the availability query finds them (a Robolectric shadow, installed for all
 * tests and the start command by robolectric.properties). Play services here is the stand-in built with the app
 * (stubs/com/google/android/gms/location), always present and at the version the app was built against, so the
 * query answers as a device with Play services does: available. No other Play services answer changes.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
