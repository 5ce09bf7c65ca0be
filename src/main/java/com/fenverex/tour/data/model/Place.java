/*
 * Stores a place row through ORMLite that either holds its own address parts or links to a Venue
 * row, which is loaded together with the place. Each address getter prefers the linked venue's
 * value and uses the local column only when no venue is linked. The full-line getters are built on
 * those getters. fromVenue turns an API venue into an unlinked place, using empty strings for
 * missing parts and a 12-character geohash. toVenue goes the other way: it copies the effective
 * address and takes coordinates from the center of the geohash cell.
 */
package com.fenverex.tour.data.model;

import com.fenverex.tour.R;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ch.hsr.geohash.GeoHash;
import ch.hsr.geohash.WGS84Point;

import kotlin.text.StringsKt;

@DatabaseTable(tableName = "place")
public final class Place {

    public static final Companion Companion = new Companion();
    @DatabaseField(columnName = "placeId", generatedId = true)
    private int id;
    /**
     * Not null in the table and defaulting to an empty string, like the other five address
     * columns; the field initializer matches that default.
     */
    @DatabaseField(canBeNull = false, columnName = "city", defaultValue = "")
    private String city = "";
    @DatabaseField(canBeNull = false, columnName = "cityNumber", defaultValue = "")
    private String cityNumber = "";
    @DatabaseField(canBeNull = false, columnName = "country", defaultValue = "")
    private String country = "";
    @DatabaseField(canBeNull = false, columnName = "countryNumber", defaultValue = "")
    private String countryNumber = "";
    @DatabaseField(canBeNull = false, columnName = "street", defaultValue = "")
    private String street = "";
    @DatabaseField(canBeNull = false, columnName = "streetNumber", defaultValue = "")
    private String streetNumber = "";
    /**
     * Base32 geohash string; it stays null unless set, for example by fromVenue when both
     * coordinates are present.
     */
    @DatabaseField(columnName = "geoHash")
    private String geoHash;
    @DatabaseField(columnName = "touched")
    private boolean touched;
    /**
     * foreignAutoRefresh makes ORMLite load the whole Venue when a place is read, so the
     * venue-first getters see its fields and not only its id.
     */
    @DatabaseField(columnName = "venueId", foreign = true, foreignAutoRefresh = true)
    private Venue venue;

    /**
     * When a venue is linked, its value is returned even if it is null, and the local city is
     * ignored.
     */
    public final String getCity() {
        Venue venue = this.venue;
        if (venue != null) {
            return venue.getCity();
        }
        return city;
    }

    /**
     * Uses the venue's own full city when it is non-null. Otherwise it joins the effective number
     * and city with a space and trims: "1010" with "Town" gives "1010 Town", and an empty number
     * gives just "Town".
     */
    public final String getCityFull() {
        String trim;
        Venue venue = this.venue;
        if (venue != null) {
            String cityFull = venue.getCityFull();
            if (cityFull != null) {
                return cityFull;
            }
        }
        String cityNumber = getCityNumber();
        if (cityNumber == null) {
            cityNumber = "";
        }
        String city = getCity();
        if (city == null) {
            city = "";
        }
        trim = StringsKt.trim(cityNumber + ' ' + city).toString();
        return trim;
    }

    public final String getCityNumber() {
        Venue venue = this.venue;
        if (venue != null) {
            return venue.getCityNumber();
        }
        return cityNumber;
    }

    public final String getCountry() {
        Venue venue = this.venue;
        if (venue != null) {
            return venue.getCountry();
        }
        return country;
    }

    public final String getCountryNumber() {
        Venue venue = this.venue;
        if (venue != null) {
            return venue.getCountryNumber();
        }
        return countryNumber;
    }

    public final String getGeoHash() {
        return geoHash;
    }

    public final int getId() {
        return id;
    }

    /**
     * Unlike toString, this delegates to the venue's sensitive form, and prints null when no venue
     * is linked.
     */
    public final String getSensitiveString() {
        return "Place(id='" + id + "', touched=" + touched + ", venue=" + (venue != null ? venue.getSensitiveString() : null) + ')';
    }

    public final String getStreet() {
        Venue venue = this.venue;
        if (venue != null) {
            return venue.getStreet();
        }
        return street;
    }

    /**
     * Street comes before the number here: "Main" and "5" give "Main 5", and two empty parts give
     * an empty string after trimming.
     */
    public final String getStreetFull() {
        String trim;
        Venue venue = this.venue;
        if (venue != null) {
            String streetFull = venue.getStreetFull();
            if (streetFull != null) {
                return streetFull;
            }
        }
        String street = getStreet();
        if (street == null) {
            street = "";
        }
        String streetNumber = getStreetNumber();
        if (streetNumber == null) {
            streetNumber = "";
        }
        trim = StringsKt.trim(street + ' ' + streetNumber).toString();
        return trim;
    }

    public final String getStreetNumber() {
        Venue venue = this.venue;
        if (venue != null) {
            return venue.getStreetNumber();
        }
        return streetNumber;
    }

    public final boolean getTouched() {
        return touched;
    }

    public final Venue getVenue() {
        return venue;
    }

    /**
     * The Context is used only for the fallback text when no venue is linked. A linked venue with
     * a null name yields an empty string instead.
     */
    public final String getVenueName(Context context) {
        String string;
        Venue venue = this.venue;
        if (venue != null) {
            string = venue.getName();
            if (string == null) {
                string = "";
            }
        } else {
            string = context.getString(R.string.place_unknown_venue);
        }
        return string;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCityNumber(String cityNumber) {
        this.cityNumber = cityNumber;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public final void setGeoHash(String geoHash) {
        this.geoHash = geoHash;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public final void setTouched(boolean touched) {
        this.touched = touched;
    }

    public final void setVenue(Venue venue) {
        this.venue = venue;
    }

    @Override
    public String toString() {
        return "Place(id='" + id + "', touched=" + touched + ", venue=" + venue + ')';
    }

    /**
     * Builds a new unsaved Venue from the effective values, so a linked venue's fields win over
     * the local columns. Latitude and longitude are set only when a geohash exists, and they come
     * from the center of its cell rather than the point that was first encoded.
     */
    public final Venue toVenue() {
        Venue venue = new Venue();
        venue.setGeoHash(this.geoHash);
        venue.setCountry(getCountry());
        venue.setStreet(getStreet());
        venue.setStreetNumber(getStreetNumber());
        venue.setCityNumber(getCityNumber());
        venue.setCity(getCity());
        venue.setCountryNumber(getCountryNumber());
        venue.setCountry(getCountry());
        String geoHash = this.geoHash;
        if (geoHash != null) {
            WGS84Point center = GeoHash.fromGeohashString(geoHash).getBoundingBoxCenter();
            venue.setLatitude(center.getLatitude());
            venue.setLongitude(center.getLongitude());
        }
        return venue;
    }

    /**
     * Static entry point that forwards to the shared Companion instance.
     */
    public static final Place fromVenue(com.fenverex.timr.api.model.Venue venue) {
        return Companion.fromVenue(venue);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Each null API field becomes an empty string so the non-null columns can be filled. The
         * shared str stays empty until a non-null street number replaces it, which is why that
         * replacement comes after every other use.
         */
        public final Place fromVenue(com.fenverex.timr.api.model.Venue venue) {
            Place place = new Place();
            String str = "";
            place.setCity(venue.getCity() != null ? venue.getCity() : str);
            place.setCityNumber(venue.getZipCode() != null ? venue.getZipCode() : str);
            place.setCountry(venue.getCountry() != null ? venue.getCountry() : str);
            place.setCountryNumber(venue.getCountryCode() != null ? venue.getCountryCode() : str);
            place.setStreet(venue.getStreet() != null ? venue.getStreet() : str);
            if (venue.getStreetNumber() != null) {
                str = venue.getStreetNumber();
            }
            place.setStreetNumber(str);
            Float latitude = venue.getLatitude();
            Float longitude = venue.getLongitude();
            // Both coordinates are required; if either is missing, the geohash stays null and
            // toVenue later sets no coordinates. Twelve characters narrow the point to a cell a
            // few centimeters wide.
            if (latitude != null && longitude != null) {
                place.setGeoHash(GeoHash.withCharacterPrecision(latitude.floatValue(), longitude.floatValue(), 12).toBase32());
            }
            return place;
        }

    }

}
