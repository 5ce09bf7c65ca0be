/*
 * Builds the venue model for a tour from a local Place. fromPlace prefers the place's linked
 * venue: it looks up that venue's sync info for the tour's car, creating and storing new sync info
 * on first use. It then copies the name, address and coordinates and sets the version to the
 * stored version plus one. A place without a linked venue falls back to the place's own address,
 * with version 0, no venue id or name, and coordinates taken from its geohash.
 */
package com.fenverex.tour.api.timr.json.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.model.Place;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.VenueSyncInfo;

import ch.hsr.geohash.GeoHash;
import ch.hsr.geohash.WGS84Point;

import java.util.Date;
import java.util.UUID;

public final class Venue {
    public static final Companion Companion = new Companion(null);
    private String city;
    private String country;
    private String countryCode;
    private float latitude;
    private float longitude;
    private String name;
    private String street;
    private String streetNumber;
    private String venueId;
    /**
     * Version the model carries: 0 for place-only builds, and the sync-info version plus one
     * otherwise.
     */
    private int version;
    private String zipCode;

    /**
     * Static bridge so Java callers can write Venue.fromPlace(place, tour).
     */
    public static final Venue fromPlace(Place place, Tour tour) {
        return Companion.fromPlace(place, tour);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * venueId and name stay null here, and latitude/longitude stay 0 when the place has no
         * geohash.
         */
        private final Venue fromPlace(Place place) {
            Venue venue = new Venue();
            venue.setVersion(0);
            venue.setStreet(place.getStreet());
            venue.setStreetNumber(place.getStreetNumber());
            venue.setZipCode(place.getCityNumber());
            venue.setCity(place.getCity());
            venue.setCountry(place.getCountry());
            venue.setCountryCode(place.getCountryNumber());
            // Coordinates come from the place's geohash
            String geoHash = place.getGeoHash();
            if (geoHash != null) {
                // A geohash names a rectangle, not a point, so the rectangle's centre is used.
                // Precision grows with hash length, from about 5 km for 5 characters to about 40 m
                // for 8.
                WGS84Point point = GeoHash.fromGeohashString(geoHash).getBoundingBoxCenter();
                venue.setLongitude((float) point.getLongitude());
                venue.setLatitude((float) point.getLatitude());
            }
            return venue;
        }

        public final Venue fromPlace(Place place, Tour tour) {
            Venue fromVenue;
            Intrinsics.checkNotNullParameter(place, "place");
            Intrinsics.checkNotNullParameter(tour, "tour");
            com.fenverex.tour.data.model.Venue venue = place.getVenue();
            // A linked venue takes priority; the place's own fields are used only when the place
            // has no venue.
            if (venue != null && (fromVenue = Companion.fromVenue(venue, tour)) != null) {
                return fromVenue;
            }
            return fromPlace(place);
        }

        private final Venue fromVenue(com.fenverex.tour.data.model.Venue venue, Tour tour) {
            VenueSyncInfo syncInfoForCar = venue.getSyncInfoForCar(tour.getCar());
            // First sync of this venue for the car: create and store new sync info
            if (syncInfoForCar == null) {
                VenueSyncInfo venueSyncInfo = new VenueSyncInfo();
                // Dereferences tour.getCar(), so the tour must have a car when this venue has no
                // sync info yet.
                venueSyncInfo.setCarId(tour.getCar().getTimrId());
                // A random UUID is generated here and copied into venueId below.
                venueSyncInfo.setTimrId(UUID.randomUUID().toString());
                // Starts at -1 so the first built model gets version -1 + 1 = 0, matching the
                // place-only path.
                venueSyncInfo.setVersion(-1);
                venueSyncInfo.setUploaded(new Date());
                venueSyncInfo.setStatus(1);
                venueSyncInfo.setVenue(venue);
                // Persisted immediately, as a side effect of building the model, before anything
                // is returned to the caller.
                DatabaseHelper.Companion.getVenueSyncInfoDao().create(venueSyncInfo);
                syncInfoForCar = venueSyncInfo;
            }
            Venue venue2 = new Venue();
            // Stored sync info with version 3 yields a model with version 4; the sync info itself
            // is not updated here.
            venue2.setVersion(syncInfoForCar.getVersion() + 1);
            venue2.setVenueId(syncInfoForCar.getTimrId());
            venue2.setName(venue.getName());
            venue2.setStreet(venue.getStreet());
            venue2.setStreetNumber(venue.getStreetNumber());
            venue2.setZipCode(venue.getCityNumber());
            venue2.setCity(venue.getCity());
            venue2.setCountry(venue.getCountry());
            venue2.setCountryCode(venue.getCountryNumber());
            // Coordinates are nullable here; a missing one leaves the model's float at 0.
            Double longitude = venue.getLongitude();
            if (longitude != null) {
                venue2.setLongitude((float) longitude.doubleValue());
            }
            Double latitude = venue.getLatitude();
            if (latitude != null) {
                venue2.setLatitude((float) latitude.doubleValue());
            }
            return venue2;
        }

        /**
         * Delegates to the private constructor; the static Companion field is created through it.
         */
        public Companion(DefaultConstructorMarker unused) {
            this();
        }
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getStreetNumber() {
        return this.streetNumber;
    }

    public final String getVenueId() {
        return this.venueId;
    }

    public final int getVersion() {
        return this.version;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public final void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
