/*
 * Thins a tour's recorded waypoints once and then marks the tour as optimized. optimizeTour skips
 * tours that are already flagged, runs optimizeWayPoints on the tour's list, clears the waypoint
 * cache, sets the flag and saves through TourService. optimizeWayPoints walks the list inside one
 * DAO batch. It keeps the first and last points and deletes any middle point that
 * shouldUseWayPoint rejects when compared with the most recently kept point.
 */
package com.fenverex.tour.service;

import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.dao.WayPointDao;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.data.service.TourService;

import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TourOptimizationService {

    private final Logger logger = LoggerFactory.getLogger(TourOptimizationService.class);

    private final TourService tourService;

    public TourOptimizationService(TourService tourService) {
        this.tourService = tourService;
    }

    public void optimizeTour(Tour tour) {

        // Only optimize once
        if (tour.getOptimized()) {
            return;
        }

        // The count is taken before any deletion so that the log line can compare it with the
        // count afterwards.
        final int numberOfWayPointsBeforeOptimization = tour.getWayPoints().size();

        // Remove redundant waypoints
        optimizeWayPoints(tour.getWayPoints());

        // Update tour
        tour.resetWayPointsCache();
        // The cache reset just above matters because deletions go through the DAO and leave the
        // tour's list unchanged; setting the flag makes later calls return early.
        tour.setOptimized(true);
        tourService.updateTour(tour, false, true);

        logger.debug(String.format(
                Locale.getDefault(),
                "Tour optimization result: before %d waypoints / after %d waypoints",
                numberOfWayPointsBeforeOptimization,
                tour.getWayPoints().size())
        );
    }

    private double angleBetween(WayPoint from, WayPoint to) {
        // atan2(dLat, dLon) gives a direction in radians between -π and π, treating latitude and
        // longitude as flat x/y coordinates.
        return Math.atan2(from.getLatitude() - to.getLatitude(), from.getLongitude() - to.getLongitude());
    }

    /**
     * Removes redundant waypoints from the given list.
     *
     * A waypoint is kept if the distance or the direction changes noticeably compared to the
     * last kept waypoint. The first and the last waypoint are always kept.
     */
    private void optimizeWayPoints(List<WayPoint> wayPoints) {
        WayPointDao wayPointDao = DatabaseHelper.getWayPointDao();
        wayPointDao.callBatchTasks(() -> {
            // lastDistance adds up the path length since the last kept point; lastAngle starts at
            // MAX_VALUE to mark that no direction has been recorded yet.
            double lastDistance = 0.0;
            WayPoint lastMarkedWayPoint = null;
            WayPoint last = null;
            double lastAngle = Double.MAX_VALUE;
            for (int i = 0; i < wayPoints.size(); ++i) {
                WayPoint current = wayPoints.get(i);
                // The first and last indexes are always kept, whatever shouldUseWayPoint would say
                // about them.
                if (i == 0 || i == wayPoints.size() - 1) {
                    // start and endpoint should be kept
                    lastMarkedWayPoint = current;
                } else {
                    // last is never null here, because index 0 always sets it.
                    lastDistance += WayPoint.distanceBetween(last, current);

                    if (!shouldUseWayPoint(current, lastMarkedWayPoint, lastDistance, lastAngle)) {
                        // Only the database row is deleted and the list is left as it is, so
                        // indexes stay valid for the rest of the loop.
                        wayPointDao.delete(current);
                    } else {
                        // The new direction is measured from the previous kept point to this one,
                        // and the path length starts again from zero.
                        lastAngle = angleBetween(lastMarkedWayPoint, current);
                        lastMarkedWayPoint = current;
                        lastDistance = 0.0;
                    }
                }
                last = current;
            }

            return null;
        });
    }

    private boolean shouldUseWayPoint(WayPoint current, WayPoint lastMarkedWayPoint, double lastRange, double lastAngle) {
        if (lastMarkedWayPoint == null) {
            return true;
        }
        double currentDistance = WayPoint.distanceBetween(lastMarkedWayPoint, current);
        // rangeDif compares the distance travelled along the path with the straight-line distance;
        // a large gap means the track curved between the two points.
        double rangeDif = Math.abs(lastRange - currentDistance);

        double currentAngle = angleBetween(lastMarkedWayPoint, current);
        double angleDif = 0;
        // Until a direction exists, angleDif stays at 0, so only the distance tests can keep the
        // point.
        if (lastAngle != Double.MAX_VALUE) {
            // The smaller of the two ways around the circle is used: directions of 170° and -170°
            // differ by 20°, not 340°.
            angleDif = Math.toDegrees(Math.min(Math.abs(currentAngle - lastAngle), 2 * Math.PI - Math.abs(currentAngle - lastAngle)));
        }

        // Example: a path of 100 against a straight line of 95 gives rangeDif 5. A turn of 15°
        // keeps the point. A turn of 5° gives 100 × 5 = 500, which is not above 2000, so the point
        // is deleted.
        return rangeDif > 10 || angleDif > 10.0 || lastRange * angleDif > 2000.0;
    }
}
