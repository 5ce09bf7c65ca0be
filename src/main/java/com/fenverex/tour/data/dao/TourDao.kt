/*
 * Reads and writes Tour rows through ORMLite, turning each SQLException it catches into a
 * RuntimeException. Queries are built either with the ORMLite query builder or as raw SQL, and two
 * shared SQL fragments decide which tours are ready to sync and which have lost their link to sync
 * info. The create, update and refresh overrides first save or reload the departure and arrival
 * places through the place DAO, so the tour row can point at them. Create and update also stamp
 * the changed date that the sync queries later compare. Most reads skip rows whose deletionDate is
 * set.
 */
package com.fenverex.tour.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.tour.data.DatabaseHelper.Companion as DatabaseHelper
import com.fenverex.tour.data.model.Car
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.service.CategoryItem
import com.fenverex.tour.extensions.ormlite.WhereBuilder
import java.sql.SQLException
import java.util.Calendar
import java.util.Date
import org.slf4j.LoggerFactory

class TourDao(dao: Dao<Tour, Int>) : RuntimeExceptionDao<Tour, Int>(dao) {

    /**
     * Used only by create and update, to log places saved along with a tour.
     */
    private val logger = LoggerFactory.getLogger(TourDao::class.java)

    // language=GenericSQL
    private val TOUR_FOR_SYNC_BODY = """
            FROM tour
            JOIN car ON tour.carId = car.carId
            LEFT OUTER JOIN toursyncinfo
                ON toursyncinfo.tourId = tour.tourId
                AND toursyncinfo.carId = car.timrId
            WHERE tour.completionDate IS NOT NULL
            AND car.timrId IS NOT NULL
            AND car.timrError IS NULL
            AND toursyncinfo.error = 0
            AND toursyncinfo.timrCategoryId IS NOT NULL
            AND toursyncinfo.status = 0
            AND (tour.deletionDate IS NULL OR toursyncinfo.version > -1)"""

    // language=GenericSQL
    private val OLD_TOURS_BODY = """
        FROM tour
        JOIN car ON tour.carId = car.carId
        JOIN category ON tour.categoryId = category.categoryId
        LEFT OUTER JOIN toursyncinfo
            ON toursyncinfo.tourId = tour.tourId
            AND toursyncinfo.carId = car.timrId
        WHERE (toursyncinfo.status IS NOT 1 OR toursyncinfo.timrCategoryId != category.timrId)
    """

    /**
     * Counts tours that are not deleted, across all cars when car is null or for that car alone.
     */
    fun getTourCount(car: Car? = null): Long {
        try {
            var where = queryBuilder().where()
            where = where.isNull("deletionDate")
            if(car != null) {
                where = where.and().eq("carId", car)
            }
            return where.countOf()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Places are created before the tour so their generated ids exist when the tour row stores its
     * foreign references.
     */
    override fun create(data: Tour): Int {
        data.departurePlace?.let {
            DatabaseHelper.placeDao.create(it)
            logger.debug("$it created")
        }
        data.arrivalPlace?.let {
            DatabaseHelper.placeDao.create(it)
            logger.debug("$it created")
        }
        data.setChangedDate(Calendar.getInstance())
        return super.create(data)
    }

    /**
     * Clears the tour's waypoint cache before the row is reloaded.
     */
    override fun refresh(data: Tour): Int {
        data.departurePlace?.let { DatabaseHelper.placeDao.refresh(it) }
        data.arrivalPlace?.let { DatabaseHelper.placeDao.refresh(it) }
        data.resetWayPointsCache()
        return super.refresh(data)
    }

    /**
     * Unlike create, places go through createIfNotExists, so places that are already saved are not
     * inserted twice.
     */
    override fun update(data: Tour): Int {
        data.departurePlace?.let {
            // The log line runs only when the returned object is the same instance that was passed
            // in.
            if(it === DatabaseHelper.placeDao.createIfNotExists(it)) {
                logger.debug("$it created")
            }
        }
        data.arrivalPlace?.let {
            if(it === DatabaseHelper.placeDao.createIfNotExists(it)) {
                logger.debug("$it created")
            }
        }
        // Any tour that has waypoints is marked as having a track before saving. The flag is never
        // cleared here.
        if(data.getWayPoints().isNotEmpty() && !data.hasTrack) {
            data.hasTrack = true
        }
        data.setChangedDate(Calendar.getInstance())
        return super.update(data)
    }

    /**
     * The range is half-open: a tour departing exactly at endDate is not counted.
     */
    fun getTourCount(startDate: Date, endDate: Date): Long {
        try {
            return queryBuilder().where()
                    .ge("departureDate", startDate)
                    .and().lt("departureDate", endDate)
                    .and().isNull("deletionDate")
                    .countOf()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Counts by category id alone, so deleted tours are counted too, unlike the other overloads.
     */
    fun getTourCount(category: Category): Long {
        try {
            return queryBuilder().where()
                    .eq("categoryId", category.id)
                    .countOf()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Finds the earliest tour of the car after the given point. A tour qualifies if it arrives
     * later, or arrives at the same time with a higher departure mileage. For example, at arrival
     * T and mileage 500, a tour at T with mileage 600 qualifies and one at T with mileage 400 does
     * not. The ascending sort puts the nearest match first.
     */
    fun findFollowingTour(car: Car, calendar: Calendar, mileage: Int): Tour? {
        try {
            val tourListQB = queryBuilder()
            tourListQB.orderBy("arrivalDate", true)
            tourListQB.orderBy("departureMileage", true)
            val where = tourListQB.where()
            val filterWhere = WhereBuilder(where)
            filterWhere.and {
                eq("carId", car)
                or {
                    gt("arrivalDate", calendar.time)
                    and {
                        eq("arrivalDate", calendar.time)
                        gt("departureMileage", mileage)
                    }
                }
                isNull("deletionDate")
            }
            // When the builder reports more than one open clause, they are joined with a single
            // AND of that many clauses.
            if (filterWhere.openClauses > 1) {
                where.and(filterWhere.openClauses)
            }
            return tourListQB.queryForFirst()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Mirror of findFollowingTour: the test uses lt instead of gt and the sort is descending, so
     * the nearest earlier tour of the car comes first.
     */
    fun findPreviousTour(car: Car, calendar: Calendar, mileage: Int): Tour? {
        try {
            val tourListQB = queryBuilder()
            tourListQB.orderBy("arrivalDate", false)
            tourListQB.orderBy("departureMileage", false)
            val where = tourListQB.where()
            val filterWhere = WhereBuilder(where)
            filterWhere.and {
                eq("carId", car)
                or {
                    lt("arrivalDate", calendar.time)
                    and {
                        eq("arrivalDate", calendar.time)
                        lt("departureMileage", mileage)
                    }
                }
                isNull("deletionDate")
            }
            if (filterWhere.openClauses > 1) {
                where.and(filterWhere.openClauses)
            }
            return tourListQB.queryForFirst()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Sums distance per category for the car's non-deleted tours that arrive in the half-open
     * window. Each tour is paired with the next non-deleted tour of the same car by arrivalDate.
     * Gap adds the mileage between them only if the later departure, rounded after scaling by
     * fromMeters, is above the rounded end mileage. For example, with fromMeters 0.001, an end
     * mileage of 15000 and a next departure of 15400 both round to 15, so no gap is added. A next
     * departure of 16000 rounds to 16 and adds 1000.
     */
    fun getCategoryItems(car: Car, startDate: Date, endDate: Date): List<CategoryItem> {
        val query = """
            SELECT
            category.*,
            SUM(tour.distance) AS distance,
            SUM(CASE
                WHEN round(laterTour.departureMileage * ${car.distanceUnit.fromMeters}) >
                     round((tour.departureMileage + tour.distance) * ${car.distanceUnit.fromMeters})
                THEN (laterTour.departureMileage - (tour.departureMileage + tour.distance))
                ELSE 0
            END) AS gap
            FROM tour
            JOIN category ON tour.categoryId = category.categoryId
            LEFT OUTER JOIN tour AS laterTour ON laterTour.tourId = (
                 SELECT tourId FROM tour AS innerTour
                 WHERE innerTour.arrivalDate > tour.arrivalDate
                 AND innerTour.deletionDate IS NULL
                 AND innerTour.carId = tour.carId
                 ORDER BY innerTour.arrivalDate ASC
                 LIMIT 1
            )
            WHERE tour.arrivalDate >= ? AND tour.arrivalDate < ?
            AND tour.carId = ?
            AND tour.deletionDate IS NULL
            GROUP BY tour.categoryId
            ORDER BY category.sortOrder ASC
            """.trimIndent()
        try {
            val categoryDao = DatabaseHelper.categoryDao
            // Dates are bound as their millisecond values in string form, in the same order as the
            // three placeholders.
            return queryRaw(
                    query, { results ->
                val category = categoryDao.selectStarRowMapper.mapRow(results)
                val distance = results.getInt(results.findColumn("distance"))
                val gap = results.getInt(results.findColumn("gap"))
                return@queryRaw CategoryItem(category, distance, gap)
            }, startDate.time.toString(), endDate.time.toString(), car.id.toString()).results
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * A null car returns completed tours of every car. The newest arrival comes first.
     */
    fun getCompletedTours(car: Car?): List<Tour> {
        try {
            val queryBuilder = queryBuilder().orderBy("arrivalDate", false).orderBy("departureMileage", false)
            val where = queryBuilder.where().isNotNull("completionDate").and().isNull("deletionDate")
            if (car != null) {
                where.and().eq("carId", car)
            }
            return queryBuilder.query()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * The newest tour of the car that has neither a completion date nor a deletion date counts as
     * the current one.
     */
    fun getCurrentTour(car: Car): Tour? {
        try {
            return queryBuilder().orderBy("arrivalDate", false)
                    .orderBy("departureMileage", false)
                    .where().eq("carId", car)
                    .and().isNull("completionDate")
                    .and().isNull("deletionDate")
                    .queryForFirst()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Only the arrivalDate column is selected. Its raw text is parsed as epoch milliseconds, and
     * null is returned when no tour matches.
     */
    fun getFirstTourDate(car: Car): Date? {
        try {
            val arrivalDate = queryBuilder().orderBy("arrivalDate", true)
                    .orderBy("departureMileage", true)
                    .selectColumns("arrivalDate")
                    .where().eq("carId", car)
                    .and().isNull("deletionDate")
                    .and().isNotNull("arrivalDate")
                    .queryRawFirst()
                    ?.firstOrNull()?.toLong()
            // The Long is already null when no row was found or the first column was null.
            return if(arrivalDate == null) null else Date(arrivalDate)
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    fun getLastTour(car: Car): Tour? {
        try {
            return queryBuilder().orderBy("arrivalDate", false)
                    .orderBy("departureMileage", false)
                    .where().eq("carId", car)
                    .and().isNull("deletionDate")
                    .queryForFirst()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * The two-argument MAX takes the later of completionDate plus the first offset and changedDate
     * plus the second. For example, completion 1000 with offset 3000 against changed 5000 with
     * offset 0 gives 5000. The tour whose later time is smallest is returned.
     */
    fun getNextTourForSync(minCompletionDateOffset: Long, minChangedDateOffset: Long): Tour? {
        // language=GenericSQL
        val query = """
            SELECT tour.*
            $TOUR_FOR_SYNC_BODY
            ORDER BY MAX(tour.completionDate + ?, tour.changedDate + ?) ASC
            LIMIT 1
            """.trimIndent()
        return queryRaw(query, { selectStarRowMapper.mapRow(it) }, minCompletionDateOffset.toString(), minChangedDateOffset.toString()).firstResult
    }

    /**
     * Counts tours joined to categories whose timrId is null.
     */
    fun getSyncTourCount(): Long {
        try {
            val v = DatabaseHelper.categoryDao.queryBuilder()
            v.where().isNull("timrId")
            return queryBuilder().join(v).countOf()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns the first tour joined to a sync-info row whose timrId equals recordId.
     */
    fun getTourByRecordId(recordId: String): Tour? {
        try {
            val v = DatabaseHelper.tourSyncInfoDao.queryBuilder()
            v.where().eq("timrId", recordId)
            return queryBuilder().join(v).queryForFirst()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Counts the same rows as getTourForSync, with the same two upper bounds in milliseconds.
     */
    fun getTourForCurrentSyncCount(maxChangedDateInitialSync: Date, maxChangedDateUpdateSync: Date): Long {
        // language=GenericSQL
        val query = """
        SELECT COUNT(*)
        $TOUR_FOR_SYNC_BODY
        AND tour.completionDate <= ?
        AND tour.changedDate <= ?
        """.trimIndent()
        return queryRawValue(query, maxChangedDateInitialSync.time.toString(), maxChangedDateUpdateSync.time.toString())
    }

    /**
     * In ORMLite, or(2) joins the two arrival tests and and(4) joins that result with the three
     * tests after it. The filter reads: (arrival after the deadline OR no arrival) AND this car
     * AND not completed AND not deleted.
     */
    fun getTourForRecovery(car: Car, recoveryDeadline: Date): Tour? {
        try {
            return queryBuilder().orderBy("arrivalDate", false)
                    .orderBy("departureMileage", false)
                    .where().gt("arrivalDate", recoveryDeadline).isNull("arrivalDate").or(2)
                    .eq("carId", car)
                    .isNull("completionDate")
                    .isNull("deletionDate")
                    .and(4)
                    .queryForFirst()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Sync candidates whose completion and changed dates are at or before the two bounds, newest
     * arrival first. Only the first row is returned.
     */
    fun getTourForSync(maxChangedDateInitialSync: Date, maxChangedDateUpdateSync: Date): Tour? {
        // language=GenericSQL
        val query = """
            SELECT tour.*
            $TOUR_FOR_SYNC_BODY
            AND tour.completionDate <= ?
            AND tour.changedDate <= ?
            ORDER BY tour.arrivalDate DESC
            """.trimIndent()
        return queryRaw(query, { selectStarRowMapper.mapRow(it) }, maxChangedDateInitialSync.time.toString(), maxChangedDateUpdateSync.time.toString()).firstResult
    }

    /**
     * No date bounds apply, so every tour that matches the shared sync filter is counted.
     */
    fun getTourForSyncCount(): Long {
        // language=GenericSQL
        val query = """
            SELECT COUNT(*)
            $TOUR_FOR_SYNC_BODY
            """.trimIndent()
        return queryRawValue(query)
    }

    /**
     * Callers pass the ids of tours to leave out, so a tour in that list is not returned again.
     */
    fun getTourWithUnsyncedTrack(skippedTourIds: List<Int>): Tour? {
        val wayPointQB = DatabaseHelper.wayPointDao.queryBuilder()
        // Flags tours marked hasTrack that have no waypoint rows, leaving out deleted and skipped tours.
        return queryBuilder().where().eq("hasTrack", true).and()
                .notIn("tourId", wayPointQB.selectColumns("tourId").distinct())
                .and().isNull("deletionDate").and().notIn("tourId", skippedTourIds)
                .queryForFirst()
    }

    /**
     * ORMLite groups these clauses left to right, so the filter reads: (departure OR arrival place
     * missing) AND not deleted. Results are sorted by tourId, highest first.
     */
    fun getToursMissingPlaces(): List<Tour> {
        try {
            return queryBuilder().orderBy("tourId", false)
                    .where().isNull("departurePlace").or().isNull("arrivalPlace")
                    .and()
                    .isNull("deletionDate")
                    .query()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns every uncompleted, non-deleted tour of all cars, lowest tourId first. If a tour is
     * passed, its own id is left out.
     */
    fun getUncompletedTours(tour: Tour?): List<Tour> {
        try {
            val queryBuilder = queryBuilder().orderBy("tourId", true)
            val where = queryBuilder
                    .where().isNull("completionDate")
            where.and().isNull("deletionDate")
            if (tour != null) {
                where.and().not().eq("tourId", tour.id)
            }
            return queryBuilder.query()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * The car id is written straight into the SQL text, not bound as a parameter. Deleted tours
     * are not filtered out here.
     */
    fun getUnlinkedTours(selectedCar: Car): List<Tour> {
        // language=GenericSQL
        val query = """
            SELECT tour.*
            $OLD_TOURS_BODY
            AND tour.carId = ${selectedCar.id}
            """.trimIndent()
        return queryRaw(query, { selectStarRowMapper.mapRow(it) }).results
    }

    /**
     * Counts tourId over the same filter as getUnlinkedTours, so the two methods agree for the
     * same car.
     */
    fun getUnlinkedToursCount(selectedCar: Car): Long {
        // language=GenericSQL
        val query = """
            SELECT COUNT(tour.tourId)
            $OLD_TOURS_BODY
            AND tour.carId = ${selectedCar.id}
            """.trimIndent()
        return queryRawValue(query)
    }
}
