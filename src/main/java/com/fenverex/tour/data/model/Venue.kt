/*
 * Venue is an ORMLite-mapped row for a place: address parts, raw coordinates, a geohash, source
 * metadata and a foreign collection of per-car sync records. fromVenue turns an API venue into an
 * unsaved row and derives a 12-character geohash from its coordinates. getDistanceTo measures
 * between geohash cell centres, while location is built from the raw longitude and latitude
 * instead. equals and hashCode cover every persisted column but not the sync collection; toString
 * shows only the id, and sensitiveString adds name and address for debug logs.
 */
package com.fenverex.tour.data.model

import android.location.Location

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable

import ch.hsr.geohash.GeoHash

@DatabaseTable(tableName = "venue")
class Venue {
    /**
     * Assigned by the database on insert; the private setter keeps callers from changing it, so a
     * row built in code keeps 0 until ORMLite stores it.
     */
    @DatabaseField(columnName = "venueId", generatedId = true)
    var id = 0
        private set
    @DatabaseField(columnName = "city", defaultValue = "")
    var city: String? = ""
    @DatabaseField(columnName = "cityNumber", defaultValue = "")
    var cityNumber: String? = ""
    @DatabaseField(columnName = "country", defaultValue = "")
    var country: String? = ""
    @DatabaseField(columnName = "countryNumber", defaultValue = "")
    var countryNumber: String? = ""
    /**
     * Stays null when the venue has no coordinates, which makes getDistanceTo return -1.
     */
    @DatabaseField(columnName = "geoHash")
    var geoHash: String? = null
    @DatabaseField(columnName = "street", defaultValue = "")
    var street: String? = ""
    @DatabaseField(columnName = "streetNumber", defaultValue = "")
    var streetNumber: String? = ""
    @DatabaseField(columnName = "hidden")
    var hidden = false
    @DatabaseField(columnName = "iconUrl")
    var iconUrl: String? = null
    @DatabaseField(columnName = "longitude")
    var longitude: Double? = null
    @DatabaseField(columnName = "latitude")
    var latitude: Double? = null
    @DatabaseField(columnName = "name", defaultValue = "")
    var name: String? = ""
    @DatabaseField(columnName = "source")
    var source: String? = null
    @DatabaseField(columnName = "sourceReference")
    var sourceReference: String? = null
    @DatabaseField(columnName = "sourceVersion")
    var sourceVersion: String? = null
    /**
     * Filled by ORMLite when the row is loaded; a Venue built in code starts with an empty list,
     * so getSyncInfoForCar returns null for it.
     */
    @ForeignCollectionField
    private val syncInfos: Collection<VenueSyncInfo> = ArrayList()
    val sensitiveString: String
        get() = "Venue(id='" + id + "', name='" + name + "', street='" + street + "', city='" + city + "', country='" + country + "', source='" + source + "')"
    /**
     * Trimming drops the joining space when a part is missing, e.g. street "Main" with no number
     * gives "Main" and both null gives "".
     */
    val streetFull: String
        get() = ((street ?: "") + " " + (streetNumber ?: "")).trim()
    /**
     * Postcode comes first, e.g. cityNumber "1010" and city "Vienna" give "1010 Vienna".
     */
    val cityFull: String
        get() = ((cityNumber ?: "") + " " + (city ?: "")).trim()

    /**
     * Returns metres between the centres of the two geohash cells, so precision is limited by the
     * cell size; -1 marks a missing hash on either side.
     */
    fun getDistanceTo(targetGeoHash: String?): Float {
        val sourceGeoHash = geoHash
        if (sourceGeoHash == null || targetGeoHash == null) {
            return -1F
        }
        val sourcePoint = GeoHash.fromGeohashString(sourceGeoHash).getBoundingBoxCenter()
        val targetPoint = GeoHash.fromGeohashString(targetGeoHash).getBoundingBoxCenter()
        // Location.distanceBetween writes the distance in metres to the first slot; a one-element
        // array asks for nothing else.
        val results = FloatArray(1)
        Location.distanceBetween(sourcePoint.latitude, sourcePoint.longitude, targetPoint.latitude, targetPoint.longitude, results)
        return results[0]
    }

    val location: Location?
        get() {
            // Copying the mutable properties into locals lets the null check smart-cast them.
            val longitude = longitude
            val latitude = latitude
            if (longitude == null || latitude == null) {
                return null
            }
            // The provider string only labels the Location; it is null unless both coordinates are
            // set.
            val location = Location("venue")
            location.longitude = longitude
            location.latitude = latitude
            return location
        }

    /**
     * id takes part, so an unsaved copy (id 0) never equals the stored row with the same data.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Venue
        if (id != other.id) return false
        if (city != other.city) return false
        if (cityNumber != other.cityNumber) return false
        if (country != other.country) return false
        if (countryNumber != other.countryNumber) return false
        if (geoHash != other.geoHash) return false
        if (street != other.street) return false
        if (streetNumber != other.streetNumber) return false
        if (hidden != other.hidden) return false
        if (iconUrl != other.iconUrl) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false
        if (name != other.name) return false
        if (source != other.source) return false
        if (sourceReference != other.sourceReference) return false
        return sourceVersion == other.sourceVersion
    }

    /**
     * Uses the same fields as equals, so equal venues get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (cityNumber?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (countryNumber?.hashCode() ?: 0)
        result = 31 * result + (geoHash?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (streetNumber?.hashCode() ?: 0)
        result = 31 * result + hidden.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (sourceReference?.hashCode() ?: 0)
        result = 31 * result + (sourceVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Venue(id='" + id + "')"
    }

    /**
     * Matches sync records by comparing carId with car.timrId; exactly one match is returned, and
     * none gives null.
     */
    fun getSyncInfoForCar(car: Car): VenueSyncInfo? {
        var syncInfo: VenueSyncInfo? = null
        val iterator: Iterator<*> = syncInfos.iterator()
        var found = false
        while (iterator.hasNext()) {
            val next = iterator.next() as VenueSyncInfo
            if (next.carId == car.timrId) {
                // more than one match for the same car yields no result
                if (found) return null
                syncInfo = next
                found = true
            }
        }
        return if (found) {
            syncInfo
        } else null
    }

    companion object {
        /**
         * zipCode maps to cityNumber and countryCode to countryNumber; id, hidden, iconUrl and the
         * source fields keep their defaults.
         */
        fun fromVenue(timrVenue: com.fenverex.timr.api.model.Venue): Venue {
            val venue = Venue()
            venue.longitude = timrVenue.longitude?.toDouble()
            venue.latitude = timrVenue.latitude?.toDouble()
            venue.city = timrVenue.city
            venue.name = timrVenue.name
            venue.cityNumber = timrVenue.zipCode
            venue.country = timrVenue.country
            venue.countryNumber = timrVenue.countryCode
            venue.street = timrVenue.street
            venue.streetNumber = timrVenue.streetNumber
            val latitude = timrVenue.latitude
            val longitude = timrVenue.longitude
            // The geohash is set only when both coordinates are present, so a venue missing either
            // one cannot be measured with getDistanceTo.
            if (latitude != null && longitude != null) {
                // Coordinates pass through Float before hashing, and 12 characters are the
                // precision of the stored hash.
                venue.geoHash = GeoHash.withCharacterPrecision(latitude.toFloat().toDouble(), longitude.toFloat().toDouble(), 12).toBase32()
            }
            return venue
        }
    }
}
