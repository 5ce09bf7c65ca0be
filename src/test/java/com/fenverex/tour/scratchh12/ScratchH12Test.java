package com.fenverex.tour.scratchh12;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.SetMileageActivity;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class ScratchH12Test {
    @Test
    public void dialogs() throws Exception {
        Tours.freeTrial();
        AppApplication app = Tours.app();
        app.preferences.setFirstAppStart(new Date(System.currentTimeMillis() - 40 * 24 * 3600_000L));
        System.err.println("H12 status " + app.accountService.getPermissionStatus());
        Intent start = new Intent(app, SetMileageActivity.class).setAction("set_car_mileage_and_start");
        Robolectric.buildActivity(SetMileageActivity.class, start).setup().get();
        for (Dialog d : ShadowDialog.getShownDialogs()) System.err.println("H12 dialog " + d + " " + shadowOf(d).getTitle());
    }

    @Test
    public void location() throws Exception {
        Tours.freeTrial();
        AppApplication app = Tours.app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        app.preferences.setTrackingState(TrackingState.Terminated);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("H12 state " + app.preferences.getTrackingState() + " gps " + shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER) + " fused " + shadowOf(lm).getLocationRequests(LocationManager.FUSED_PROVIDER) + " enabled " + lm.isLocationEnabled() + " " + lm.isProviderEnabled("gps"));
    }
}
