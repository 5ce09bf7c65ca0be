/*
 * A serializable value type for one drive log entry, combining the shared Record fields (times and
 * zones, pause, sync metadata, positions, platforms, custom fields) with vehicle fields such as
 * car, mileage, route, purpose, category and venues. equals and hashCode are written by hand over
 * the same constructor properties in the same order, so two logs are equal only when every field
 * matches, and equal logs hash alike. toString prints the Record part through baseString plus a
 * subset of drive fields, while toEssentialString gives a short form with only the id, times and
 * car id.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

/**
 * lastModified defaults to Date() taken when the object is built, so two logs built from the same
 * data at different moments without an explicit lastModified are not equal; version defaults to -1
 * and the drive fields from car to category have no defaults and must be passed.
 */
data class DriveLog(
    override val recordId: String,
    override val breakTimeManual: Int = 0,
    override val breakTimeAutomatic: Int = 0,
    override val changed: Boolean = false,
    override val start: Date,
    override val startTimeZone: String = "",
    override val end: Date? = null,
    override val endTimeZone: String? = null,
    override val lastModified: Date = Date(),
    override val lastModifiedTimeZone: String? = null,
    override val pausedAt: Date? = null,
    override val pausedAtTimeZone: String? = null,
    override val description: String? = null,
    override val deleted: Boolean = false,
    override val duration: Long? = null,
    override val durationNetRounded: Long? = null,
    override val user: User? = null,
    override val version: Int = -1,
    override val startPosition: Position? = null,
    override val endPosition: Position? = null,
    override val customFields: List<CustomField> = emptyList(),
    override val startPlatform: Platform? = null,
    override val endPlatform: Platform? = null,

    val car: Car,
    val startMileage: Long,
    val endMileage: Long?,
    val route: String?,
    val purpose: String?,
    val visited: String?,
    val distance: Long?,
    val business: Boolean,
    val category: DriveLogCategory,
    val status: DriveLogStatus? = null,
    val startVenue: Venue? = null,
    val endVenue: Venue? = null,
    val hasTrack: Boolean? = null,
    val waypointsJson: String? = null
) : Record, Serializable {
    /**
     * Returns true at once for the same reference and false for null or any non-DriveLog;
     * otherwise it stops at the first differing property, comparing Dates by their millisecond
     * value and customFields as ordered lists, so the same fields in another order count as
     * different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is DriveLog) {
            if (recordId != other.recordId) return false
            if (breakTimeManual != other.breakTimeManual) return false
            if (breakTimeAutomatic != other.breakTimeAutomatic) return false
            if (changed != other.changed) return false
            if (start != other.start) return false
            if (startTimeZone != other.startTimeZone) return false
            if (end != other.end) return false
            if (endTimeZone != other.endTimeZone) return false
            if (lastModified != other.lastModified) return false
            if (lastModifiedTimeZone != other.lastModifiedTimeZone) return false

            if (pausedAt != other.pausedAt) return false

            if (pausedAtTimeZone != other.pausedAtTimeZone) return false
            if (description != other.description) return false
            if (deleted != other.deleted) return false
            if (duration != other.duration) return false
            if (durationNetRounded != other.durationNetRounded) return false
            if (user != other.user) return false
            if (version != other.version) return false

            if (startPosition != other.startPosition) return false
            if (endPosition != other.endPosition) return false

            if (customFields != other.customFields) return false
            if (startPlatform != other.startPlatform) return false
            if (endPlatform != other.endPlatform) return false

            if (car != other.car) return false
            if (startMileage != other.startMileage) return false
            if (endMileage != other.endMileage) return false
            if (route != other.route) return false
            if (purpose != other.purpose) return false
            if (visited != other.visited) return false
            if (distance != other.distance) return false
            if (business != other.business) return false
            if (category != other.category) return false
            if (status != other.status) return false
            if (this.startVenue != other.startVenue) return false
            if (this.endVenue != other.endVenue) return false
            if (this.hasTrack != other.hasTrack) return false
            // waypointsJson is compared as raw text, so identical waypoints serialized with
            // different spacing or key order make the logs unequal.
            if (this.waypointsJson != other.waypointsJson) return false

            return true
        }

        return false
    }

    /**
     * Folds each property into result as result = 31 * result + fieldHash, with 0 for null; for
     * example recordId hash 7 and breakTimeManual 5 give 31 * 7 + 5 = 222 before the next field.
     * Int overflow wraps silently, which only changes the spread of hash values.
     */
    override fun hashCode(): Int {
        var result = recordId.hashCode()

        result = 31 * result + breakTimeManual.hashCode()
        result = 31 * result + breakTimeAutomatic.hashCode()
        // Booleans add 1 or 0 instead of Boolean.hashCode, which would add 1231 or 1237; either
        // keeps equal logs hashing alike.
        result = 31 * result + (if (changed) 1 else 0)
        result = 31 * result + start.hashCode()
        result = 31 * result + startTimeZone.hashCode()
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (endTimeZone?.hashCode() ?: 0)
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + (lastModifiedTimeZone?.hashCode() ?: 0)
        result = 31 * result + (pausedAt?.hashCode() ?: 0)
        result = 31 * result + (pausedAtTimeZone?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (deleted) 1 else 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (durationNetRounded?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + version.hashCode()
        result = 31 * result + (startPosition?.hashCode() ?: 0)
        result = 31 * result + (endPosition?.hashCode() ?: 0)
        result = 31 * result + (customFields.hashCode())
        result = 31 * result + (startPlatform?.hashCode() ?: 0)
        result = 31 * result + (endPlatform?.hashCode() ?: 0)

        result = 31 * result + car.hashCode()
        result = 31 * result + startMileage.hashCode()
        result = 31 * result + (endMileage?.hashCode() ?: 0)
        result = 31 * result + (route?.hashCode() ?: 0)
        result = 31 * result + (purpose?.hashCode() ?: 0)
        result = 31 * result + (visited?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (if (business) 1 else 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (startVenue?.hashCode() ?: 0)
        result = 31 * result + (endVenue?.hashCode() ?: 0)
        result = 31 * result + (hasTrack?.hashCode() ?: 0)
        result = 31 * result + (waypointsJson?.hashCode() ?: 0)

        return result
    }

    /**
     * Dates are rendered with Date.toString, which uses the JVM default time zone rather than
     * startTimeZone or endTimeZone; a null end prints as null.
     */
    fun toEssentialString(): String {
        return "DriveLog(recordId='$recordId', start=$start, end=$end, carId=${car.carId})"
    }

    /**
     * distance, business, status, venues, hasTrack and waypointsJson are left out, and nullable
     * strings are quoted after interpolation, so a null route appears as route='null', the same as
     * the text null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("DriveLog(")
        sb.append(baseString)
        sb.append(", car=$car")
        sb.append(", startMileage=$startMileage")
        sb.append(", endMileage=$endMileage")
        sb.append(", route='$route'")
        sb.append(", purpose='$purpose'")
        sb.append(", visited='$visited'")
        sb.append(", category=$category")
        sb.append(")")
        return sb.toString()
    }
}
