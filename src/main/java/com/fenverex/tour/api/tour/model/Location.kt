/*
 * Holds a found place (id, name, coordinates, address, source) and turns it into a Venue for
 * storage. Equality and hashCode cover only id, name and address, and that hash, written as a
 * decimal string, is saved as the venue's sourceVersion. matchesVenue compares id and that stamp,
 * so a venue made by toVenue keeps matching while those three values stay the same, even if
 * coordinates, icon or source change.
 */
package com.fenverex.tour.api.tour.model

import com.fenverex.tour.data.model.Venue
import ch.hsr.geohash.GeoHash
import android.text.TextUtils
import java.text.NumberFormat
import java.text.ParseException

class Location {
    var id: String? = null
        private set
    var name: String? = null
        private set
    var latitude: Double = 0.toDouble()
        private set
    var longitude: Double = 0.toDouble()
        private set
    var distance: Long = 0
        private set
    var relevance: Long = 0
        private set
    var iconUrl: String? = null
        private set
    var address: Address? = null
        private set
    var locationSource: String? = null
        private set

    /**
     * Coordinates, distance, relevance, icon and source are ignored here, so two results differing
     * only in those are equal.
     */
    override operator fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false

        val location = obj as Location

        if (if (id != null) id != location.id else location.id != null) return false
        if (if (this@Location.name != null) this@Location.name != location.name else location.name != null) return false
        return if (if (address != null) address == location.address else location.address == null) true else false

    }

    /**
     * Uses the same three fields as equals; the value doubles as the version stamp written by
     * toVenue.
     */
    override fun hashCode(): Int {
        var result = if (id != null) id!!.hashCode() else 0
        result = 31 * result + if (this@Location.name != null) this@Location.name!!.hashCode() else 0
        result = 31 * result + if (address != null) address!!.hashCode() else 0
        return result
    }

    fun matchesVenue(venue: Venue): Boolean {
        // A null id matches only a null sourceReference, since the nullable String equals treats
        // two nulls as equal.
        return id.equals(venue.sourceReference, ignoreCase = true) && hashCode().toString().equals(venue.sourceVersion, ignoreCase = true)
    }

    fun toVenue(): Venue {
        val venue = Venue()

        venue.name = name
        venue.iconUrl = iconUrl

        venue.latitude = latitude
        venue.longitude = longitude

        // Twelve characters is the precision of the stored geohash string.
        venue.geoHash = GeoHash.geoHashStringWithCharacterPrecision(latitude, longitude, 12)


        venue.city = address?.city
        venue.cityNumber = address?.postalCode
        venue.country = address?.country

        try {
            // Splits on single spaces and drops trailing empty pieces; a missing address gives an
            // empty array, so the else branch stores a null street.
            val addressSplit = address?.address?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray() ?: arrayOf()
            // NumberFormat.parse reads only a leading number, so "Main Street 12a" gives street
            // "Main Street" and number "12a"; a last token with no leading digits throws
            // ParseException and the whole string becomes the street.
            if (addressSplit.size > 1 && NumberFormat.getIntegerInstance().parse(addressSplit[addressSplit.size - 1]) != null) {
                venue.street = TextUtils.join(" ", addressSplit.copyOf(addressSplit.size - 1))
                venue.streetNumber = addressSplit[addressSplit.size - 1]
            } else {
                venue.street = address?.address
            }
        } catch (e: ParseException) {
            venue.street = address?.address
        }

        // Only these two values, in any letter case, set a source; anything else, or null, leaves
        // the Venue's own default.
        if (locationSource.equals("google", ignoreCase = true)) {
            venue.source = "google"
        } else if (locationSource.equals("foursquare", ignoreCase = true)) {
            venue.source = "foursquare"
        }
        venue.sourceReference = id
        venue.sourceVersion = hashCode().toString()

        return venue
    }

    companion object {}
}
