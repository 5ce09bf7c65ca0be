/*
 * Tour is an ORMLite-mapped trip record. Departure, arrival and last-change times are each stored
 * as an epoch Date plus a separate time zone string, and are rebuilt into a Calendar on read
 * through TimeHelper.buildCalendar. Mileage and distance are held in meters, and the unit-aware
 * members convert through the car's distance unit. Way points come from a foreign collection that
 * is copied once into a list cache under the object's lock, so after addWayPoint,
 * resetWayPointsCache must run before getWayPoints will include the new point. Completion and
 * deletion are recorded as timestamps of the current time, and done and deleted only test them for
 * null.
 */
package com.fenverex.tour.data.model

import android.content.Context
import android.location.Location

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import com.fenverex.tour.R
import com.fenverex.tour.extensions.calendar.getTimezoneString
import com.fenverex.tour.util.FormatUtils
import com.fenverex.tour.util.TimeHelper

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlin.math.roundToInt

@DatabaseTable(tableName = "tour")
class Tour {

    companion object

    /**
     * The database fills this in on insert, so it is 0 until the tour has been created; the setter
     * is private, so other code cannot assign it.
     */
    @DatabaseField(columnName = "tourId", generatedId = true)
    var id: Int = 0
        private set

    /**
     * DATE_LONG stores epoch milliseconds, which carry no zone, so departureTimezone keeps the
     * zone. As a lateinit, reading it before setDepartureDate or a database load throws
     * UninitializedPropertyAccessException.
     */
    @DatabaseField(columnName = "departureDate", canBeNull = false, dataType = DataType.DATE_LONG)
    private lateinit var departureDate: Date

    @DatabaseField(columnName = "departureTimezone", canBeNull = false)
    private lateinit var departureTimezone: String

    @DatabaseField(columnName = "departurePlace", foreign = true, foreignAutoRefresh = true)
    var departurePlace: Place? = null

    /**
     * Stored in meters whatever the car's unit; setUnitAwareDepartureMileage converts into meters
     * and unitAwareDepartureMileage converts back.
     */
    @DatabaseField(columnName = "departureMileage", canBeNull = false)
    var departureMileage: Int = 0 // meters

    /**
     * maxForeignAutoRefreshLevel limits how deep ORMLite refreshes the foreign chain when it loads
     * a tour: one level for the car, up to three for the category.
     */
    @DatabaseField(columnName = "carId", foreign = true, foreignAutoRefresh = true,
            canBeNull = false, maxForeignAutoRefreshLevel = 1)
    lateinit var car: Car

    @DatabaseField(columnName = "categoryId", foreign = true, foreignAutoRefresh = true,
            canBeNull = false, maxForeignAutoRefreshLevel = 3)
    lateinit var category: Category

    @DatabaseField(columnName = "notes", defaultValue = "", canBeNull = false)
    var notes: String = ""

    @DatabaseField(columnName = "arrivalDate", canBeNull = false, dataType = DataType.DATE_LONG)
    private lateinit var arrivalDate: Date

    @DatabaseField(columnName = "arrivalTimezone", canBeNull = false)
    private lateinit var arrivalTimezone: String

    @DatabaseField(columnName = "arrivalPlace", foreign = true, foreignAutoRefresh = true)
    var arrivalPlace: Place? = null

    /**
     * Meters travelled. The addDistance overloads change it in place, and arrivalMileage is
     * derived from it.
     */
    @DatabaseField(columnName = "distance", canBeNull = false)
    var distance: Int = 0 // meters

    @DatabaseField(columnName = "hasTrack", canBeNull = false)
    var hasTrack: Boolean = false

    /**
     * Set to the current time by complete() and cleared by resume(); done only tests it for null.
     */
    @DatabaseField(columnName = "completionDate", dataType = DataType.DATE_LONG)
    var completionDate: Date? = null
        private set

    @DatabaseField(columnName = "deletionDate", dataType = DataType.DATE_LONG)
    private var deletionDate: Date? = null

    @DatabaseField(columnName = "inaccurateWaypoints", canBeNull = false)
    var inaccurateWaypoints: Boolean = false

    @DatabaseField(columnName = "optimized", canBeNull = false)
    var optimized: Boolean = false

    @DatabaseField(columnName = "modified", canBeNull = false)
    var modified: Boolean = false

    /**
     * Sorted by timestampDate ascending, so firstWayPoint is the earliest point and lastWayPoint
     * the latest. On a loaded tour, ORMLite puts its own collection in place of this empty list.
     */
    @ForeignCollectionField(orderColumnName = "timestampDate", orderAscending = true)
    private var wayPoints: MutableCollection<WayPoint> = ArrayList()

    @DatabaseField(canBeNull = false, columnName = "changedDate", dataType = DataType.DATE_LONG)
    private lateinit var changedDate: Date

    @DatabaseField(canBeNull = false, columnName = "changedTimezone")
    private lateinit var changedTimezone: String

    @ForeignCollectionField
    var syncInfos: Collection<TourSyncInfo> = ArrayList()
        private set

    /**
     * The unit comes from car, which must be set. The converted value is rounded to the nearest
     * whole number: if the unit turns 1500 m into 1.5, roundToInt gives 2.
     */
    val unitAwareArrivalMileage: Int
        get() = car.distanceUnit.convertFromMeters(arrivalMileage.toDouble()).roundToInt()
    val unitAwareDepartureMileage: Int
        get() = car.distanceUnit.convertFromMeters(departureMileage.toDouble()).roundToInt()

    fun getArrivalDate(): Calendar {
        return TimeHelper.buildCalendar(arrivalDate, arrivalTimezone)
    }

    /**
     * Derived, not stored: a departure mileage of 10000 m plus a distance of 2500 m gives 12500 m.
     */
    val arrivalMileage: Int get() = departureMileage + distance

    /**
     * Meters per second, because duration is in milliseconds: 3600 m over 600000 ms gives 3600 /
     * 600.0 = 6.0. A zero or negative duration gives NaN instead of dividing.
     */
    val averageSpeed: Double
        get() = if (duration > 0) distance / (duration / 1000.0) else Double.NaN

    fun getChangedDate(): Calendar {
        return TimeHelper.buildCalendar(changedDate, changedTimezone)
    }

    /**
     * Keeps the instant and its zone together, so getChangedDate can rebuild the same pair.
     */
    fun setChangedDate(calendar: Calendar) {
        this.changedDate = calendar.time
        changedTimezone = calendar.getTimezoneString()
    }

    fun getDepartureDate(): Calendar {
        return TimeHelper.buildCalendar(departureDate, departureTimezone)
    }

    val done: Boolean
        get() = completionDate != null

    /**
     * Arrival minus departure in milliseconds; it is negative if arrival is set earlier than
     * departure.
     */
    val duration: Long
        get() = arrivalDate.time - departureDate.time

    /**
     * Reading this loads the way point cache through getWayPoints if it is not loaded yet.
     */
    val firstWayPoint: WayPoint?
        get() = if (getWayPoints().isNotEmpty()) getWayPoints()[0] else null

    val lastWayPoint: WayPoint?
        get() = if (getWayPoints().isNotEmpty()) getWayPoints()[getWayPoints().size - 1] else null

    /**
     * Snapshot of wayPoints that is not persisted, having no annotation. It is read and written
     * only while holding this object's lock.
     */
    private var cachedWayPoints: List<WayPoint>? = null
    val deleted: Boolean
        get() = deletionDate != null

    // Only returned if exactly one sync info is active
    val activeSyncInfo: TourSyncInfo?
        get() = syncInfos.singleOrNull { it.active }

    /**
     * Each call replaces any earlier completion time with the current one.
     */
    fun complete() {
        completionDate = Date()
    }

    fun resume() {
        completionDate = null
    }

    /**
     * The row stays in place; only deletionDate is set, which makes deleted true.
     */
    fun delete() {
        deletionDate = Date()
    }

    fun getFormattedDeparturePlace(context: Context): String {
        return FormatUtils.getFormattedPlaceString(context, departurePlace)
    }

    fun getFormattedArrivalPlace(context: Context): String {
        return FormatUtils.getFormattedPlaceString(context, arrivalPlace)
    }

    /**
     * Falls back to unknown_destination both when there is no arrival place and when the place
     * returns no venue name.
     */
    fun getArrivalVenueName(context: Context): String {
        arrivalPlace?.let {
            return it.getVenueName(context) ?: context.getString(R.string.unknown_destination)
        }

        return context.getString(R.string.unknown_destination)
    }

    /**
     * Uses the same unknown_destination fallback as the arrival side, for a missing place or a
     * missing venue name.
     */
    fun getDepartureVenueName(context: Context): String {
        departurePlace?.let {
            return it.getVenueName(context) ?: context.getString(R.string.unknown_destination)
        }
        return context.getString(R.string.unknown_destination)
    }

    fun getFormattedDepartureDate(context: Context): String {
        return FormatUtils.getFormattedTimeString(context, getDepartureDate())
    }

    fun getFormattedArrivalDate(context: Context): String {
        return FormatUtils.getFormattedTimeString(context, getArrivalDate())
    }

    /**
     * The meter value goes to FormatUtils with the car's unit, so the output follows that unit.
     */
    fun getFormattedDepartureMileage(): String {
        return FormatUtils.getFormattedMileage(departureMileage.toDouble(), car.distanceUnit)
    }

    fun getFormattedArrivalMileage(): String {
        return FormatUtils.getFormattedMileage(arrivalMileage.toDouble(), car.distanceUnit)
    }

    fun getFormattedDistance(): String {
        return FormatUtils.getFormattedDistance(distance.toDouble(), car.distanceUnit)
    }

    fun getFormattedDuration(): String {
        return FormatUtils.getDuration(this)
    }

    fun getFormattedAverageSpeed(): String {
        return FormatUtils.getAverageSpeed(this)
    }

    /**
     * Sets the arrival date, using the passed [Calendar] for both date and
     * time zone.
     *
     * @param calendar [Calendar] object holding date and time zone.
     */
    fun setArrivalDate(calendar: Calendar) {
        // A Date carries no zone, so the instant and the zone are kept in two columns.
        this.arrivalDate = calendar.time
        this.arrivalTimezone = calendar.getTimezoneString()
    }

    /**
     * Sets the departure date, using the passed [Calendar] for both date and
     * time zone.
     *
     * @param calendar [Calendar] object holding date and time zone.
     */
    fun setDepartureDate(calendar: Calendar) {
        this.departureDate = calendar.time
        this.departureTimezone = calendar.getTimezoneString()
    }

    /**
     * Loads the cache on first use. The cache is non-null after fetchWayPoints, so the !! holds
     * while the lock is held.
     */
    fun getWayPoints(): List<WayPoint> {
        synchronized(this) {
            if (cachedWayPoints == null) {
                fetchWayPoints()
            }
            return this.cachedWayPoints!!
        }

    }

    /**
     * Fetches all wayPoints related to this Tour.
     */
    fun fetchWayPoints() {
        // Copying into an ArrayList walks the whole foreign collection once. If a cache already
        // exists this does nothing, so the data is only re-read after resetWayPointsCache.
        synchronized(this) {
            if (cachedWayPoints == null) {
                cachedWayPoints = ArrayList(wayPoints)
            }
        }
    }

    /**
     * Takes a value in the car's unit and stores it in meters. The Long is widened to Double for
     * the conversion.
     */
    fun setUnitAwareDepartureMileage(mileage: Long) {
        departureMileage = car.distanceUnit.convertToMeters(mileage.toDouble())
    }

    /**
     * Replaces the distance, unlike addDistance, after converting from the car's unit into meters.
     */
    fun setUnitAwareDistance(distance: Long) {
        this.distance = car.distanceUnit.convertToMeters(distance.toDouble())
    }

    /**
     * Every persisted field is compared, along with the wayPoints collection. The javaClass check
     * rejects subclasses. The lateinit fields must be set on both tours, or reading them throws.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o?.javaClass != javaClass) return false

        val tour = o as Tour

        if (id != tour.id) return false
        if (departureMileage != tour.departureMileage) return false
        if (distance != tour.distance) return false
        if (notes != tour.notes) return false
        if (car != tour.car) return false
        if (arrivalPlace != tour.arrivalPlace) return false
        if (departurePlace != tour.departurePlace) return false
        if (category != tour.category) return false
        if (wayPoints != tour.wayPoints) return false
        if (departureDate != tour.departureDate) return false
        if (departureTimezone != tour.departureTimezone) return false
        if (arrivalDate != tour.arrivalDate) return false
        if (arrivalTimezone != tour.arrivalTimezone) return false
        if (changedDate != tour.changedDate) return false
        if (changedTimezone != tour.changedTimezone) return false
        if (completionDate != tour.completionDate) return false
        if (deletionDate != tour.deletionDate) return false
        if (inaccurateWaypoints != tour.inaccurateWaypoints) return false
        if (optimized != tour.optimized) return false
        if (modified != tour.modified) return false
        // The cache is left out of equality, so it does not matter which instance has
        // fetched its way points.
        return true
    }

    /**
     * Uses the same fields as equals, combined with the usual multiply-by-31 pattern; null places
     * and dates count as 0, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + departureMileage
        result = 31 * result + distance
        result = 31 * result + notes.hashCode()
        result = 31 * result + car.hashCode()
        result = 31 * result + (arrivalPlace?.hashCode() ?: 0)
        result = 31 * result + (departurePlace?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + wayPoints.hashCode()
        result = 31 * result + departureDate.hashCode()
        result = 31 * result + departureTimezone.hashCode()
        result = 31 * result + arrivalDate.hashCode()
        result = 31 * result + arrivalTimezone.hashCode()
        result = 31 * result + changedDate.hashCode()
        result = 31 * result + changedTimezone.hashCode()
        result = 31 * result + (completionDate?.hashCode() ?: 0)
        result = 31 * result + (deletionDate?.hashCode() ?: 0)
        result = 31 * result + inaccurateWaypoints.hashCode()
        result = 31 * result + optimized.hashCode()
        result = 31 * result + modified.hashCode()
        // The hash changes whenever a field changes; the way point cache is left out.
        return result
    }

    /**
     * Places are printed by id only; car, category, notes and way points are left out.
     */
    override fun toString(): String {
        return "Tour(id=$id, departureDate=$departureDate, departurePlace=Place(id=${departurePlace?.id}), " +
                "departureMileage=$departureMileage, arrivalDate=$arrivalDate, arrivalPlace=Place(id=${arrivalPlace?.id}), " +
                "distance=$distance, completionDate=$completionDate, deletionDate=$deletionDate, " +
                "inaccurateWaypoints=$inaccurateWaypoints)"
    }

    /**
     * Add or subtract some amount of meters from the current distance of this Tour.
     *
     * @param meters the amount of meters to add or subtract
     */
    fun addDistance(meters: Int) {
        distance += meters
    }

    /**
     * Location.distanceBetween writes the distance in meters to results[0]. It is truncated to
     * Int, then both added and returned, so 12.7 m adds 12 and fractions are lost over many calls.
     */
    fun addDistance(before: WayPoint, now: WayPoint): Int {
        val results = FloatArray(1)
        Location.distanceBetween(before.latitude, before.longitude, now.latitude, now.longitude, results)

        distance += results[0].toInt()
        return results[0].toInt()
    }

    /**
     * Adds to the backing collection only; the cached list stays as it was until
     * resetWayPointsCache.
     */
    fun addWayPoint(wayPoint: WayPoint) {
        wayPoints.add(wayPoint)
    }

    /**
     * Clearing under the lock means the next getWayPoints or fetchWayPoints call copies the
     * collection again.
     */
    fun resetWayPointsCache() {
        synchronized(this) {
            cachedWayPoints = null
        }
    }
}
