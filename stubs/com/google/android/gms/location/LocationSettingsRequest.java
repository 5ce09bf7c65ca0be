// Stand-in for play-services-location (Play services host app missing here): the requests whose settings are checked (the check here looks at the GPS provider only).
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    private LocationSettingsRequest() {
    }

    public static final class Builder {
        /** Accepted: every request here is served by the GPS provider, which the check looks at. */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        /** Accepted and not used: no dialog is shown here. */
        public Builder setAlwaysShow(boolean alwaysShow) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
