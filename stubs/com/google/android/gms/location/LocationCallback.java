// Stand-in for play-services-location (Play services host app missing here): receives the fused updates.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
