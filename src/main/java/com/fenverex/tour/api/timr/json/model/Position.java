/*
 * Latitude/longitude pair kept as floats, with a factory that copies the coordinates of a
 * WayPoint.
 */
package com.fenverex.tour.api.timr.json.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.fenverex.tour.data.model.WayPoint;

public final class Position {
    public static final Companion Companion = new Companion(null);
    private float latitude;
    private float longitude;

    public static final class Companion {

        public Companion(DefaultConstructorMarker unused) {
            this();
        }

        private Companion() {
        }

        public final Position fromWaypoint(WayPoint wayPoint) {
            // Throws if wayPoint is null. Otherwise each coordinate is cast to float, so a value
            // like 48.2081743 is stored as roughly 48.20817, since floats near 48 step by about
            // 4e-6 degrees.
            Intrinsics.checkNotNullParameter(wayPoint, "wayPoint");
            Position position = new Position();
            position.setLongitude((float) wayPoint.getLongitude());
            position.setLatitude((float) wayPoint.getLatitude());
            return position;
        }
    }

    /**
     * Static bridge so Java callers can write Position.fromWaypoint(point) without going through
     * Companion.
     */
    public static final Position fromWaypoint(WayPoint point) {
        return Companion.fromWaypoint(point);
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
