// Stand-in for play-services-location (Play services host app missing here): what the app asks of the fused updates (here served by the GPS provider whatever the priority).
package com.google.android.gms.location;

public final class LocationRequest {
    private final long minUpdateIntervalMillis;
    private final float minUpdateDistanceMeters;

    private LocationRequest(long minUpdateIntervalMillis, float minUpdateDistanceMeters) {
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public static final class Builder {
        private final long intervalMillis;
        private long minUpdateIntervalMillis = -1; // unset: the interval
        private float minUpdateDistanceMeters;

        public Builder(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        /** Accepted and not used: the one provider here is GPS. */
        public Builder setPriority(int priority) {
            return this;
        }

        public Builder setMinUpdateDistanceMeters(float minUpdateDistanceMeters) {
            this.minUpdateDistanceMeters = minUpdateDistanceMeters;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(minUpdateIntervalMillis >= 0 ? minUpdateIntervalMillis : intervalMillis, minUpdateDistanceMeters);
        }
    }
}
