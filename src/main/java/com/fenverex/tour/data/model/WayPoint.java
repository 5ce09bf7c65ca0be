/*
 * Stores one recorded GPS point of a tour as an ORMLite row and converts it to and from Android
 * Location, map LatLng and geohash forms. Its time is kept as two columns, an epoch-millisecond
 * Date and a timezone string, which setTimeStamp writes together and getTimeStamp reads back into
 * a Calendar. The class-level static methods just forward to the Companion.
 */
package com.fenverex.tour.data.model;

import android.location.Location;

import ch.hsr.geohash.GeoHash;

import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenverex.tour.extensions.calendar.CalendarKt;
import com.fenverex.tour.util.TimeHelper;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@DatabaseTable(tableName = "waypoint")
public final class WayPoint {
    public static final Companion Companion = new Companion(null);
    @DatabaseField(columnName = "altitude")
    private double altitude;
    /**
     * Set by the database on create; a point from fromLocation has 0 here until it is saved.
     */
    @DatabaseField(generatedId = true, columnName = "wayPointId")
    private int id;
    @DatabaseField(columnName = "latitude")
    private double latitude;
    @DatabaseField(columnName = "longitude")
    private double longitude;
    /**
     * DATE_LONG stores the instant as a millisecond number; the column may not be null, so
     * setTimeStamp must run before the row is saved.
     */
    @DatabaseField(columnName = "timestampDate", dataType = DataType.DATE_LONG, canBeNull = false)
    private Date timestampDate;
    /**
     * Written together with timestampDate by setTimeStamp and handed with it to
     * TimeHelper.buildCalendar when the Calendar is rebuilt.
     */
    @DatabaseField(columnName = "timestampTimezone")
    private String timestampTimezone;
    /**
     * Each point must belong to a tour; with foreignAutoCreate, saving a point whose tour has no
     * id yet also creates that tour row first.
     */
    @DatabaseField(columnName = "tourId", canBeNull = false, foreign = true, foreignAutoCreate = true)
    public Tour tour;

    public static final float distanceBetween(WayPoint from, WayPoint to) {
        return Companion.distanceBetween(from, to);
    }

    public static final WayPoint fromLocation(Location location) {
        return Companion.fromLocation(location);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Copies time, latitude, longitude and altitude from the Location; accuracy, speed and
         * bearing are dropped and no tour is set, so setTour must be called before the point is
         * saved.
         */
        public final WayPoint fromLocation(Location location) {
            Intrinsics.checkNotNullParameter(location, "location");
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(location.getTime());
            WayPoint wayPoint = new WayPoint();
            Intrinsics.checkNotNull(c);
            wayPoint.setTimeStamp(c);
            wayPoint.setLatitude(location.getLatitude());
            wayPoint.setLongitude(location.getLongitude());
            wayPoint.setAltitude(location.getAltitude());
            return wayPoint;
        }

        /**
         * Android's Location.distanceBetween writes the result in meters into the first array
         * slot; altitude is ignored.
         */
        public final float distanceBetween(WayPoint from, WayPoint to) {
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(to, "to");
            float[] result = new float[1];
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), result);
            return result[0];
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Throws if either timestamp column is still null, for example on a point whose setTimeStamp
     * was never called; otherwise rebuilds a Calendar from the stored instant and zone.
     */
    public final Calendar getTimeStamp() {
        Date date = this.timestampDate;
        String timezone = null;
        if (date == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timestampDate");
            date = null;
        }
        String timestampTimezone = this.timestampTimezone;
        if (timestampTimezone == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timestampTimezone");
        } else {
            timezone = timestampTimezone;
        }
        return TimeHelper.buildCalendar(date, timezone);
    }

    public final void setTimeStamp(Calendar value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Date time = value.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        this.timestampDate = time;
        this.timestampTimezone = CalendarKt.getTimezoneString(value);
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final int getId() {
        return this.id;
    }

    public final void setTour(Tour tour) {
        Intrinsics.checkNotNullParameter(tour, "<set-?>");
        this.tour = tour;
    }

    /**
     * The result carries only position and altitude; its time, accuracy and speed stay unset.
     */
    public final Location toLocation() {
        Location location = new Location("WayPointProvider");
        location.setAltitude(this.altitude);
        location.setLongitude(this.longitude);
        location.setLatitude(this.latitude);
        return location;
    }

    public final LatLng toLatLng() {
        return new LatLng(this.latitude, this.longitude);
    }

    /**
     * Twelve base-32 characters; any shorter prefix names a larger cell containing the point.
     */
    public final String toGeoHash() {
        return GeoHash.withCharacterPrecision(this.latitude, this.longitude, 12).toBase32();
    }

    public String toString() {
        return "WayPoint(id=" + this.id + ", timestamp=" + this.timestampDate + ", latitude/longitude=" + this.latitude + "," + this.longitude + ", altitude=" + this.altitude + ")";
    }
}
