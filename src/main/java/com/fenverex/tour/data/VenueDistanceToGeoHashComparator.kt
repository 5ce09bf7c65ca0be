package com.fenverex.tour.data

import com.fenverex.tour.data.model.Venue

/**
 * Orders venues by their distance to [geoHash], nearest first. Venues whose distance is unknown
 * (getDistanceTo gives -1) come last.
 */
class VenueDistanceToGeoHashComparator(private val geoHash: String) : Comparator<Venue> {

    override fun compare(first: Venue, second: Venue): Int {
        val firstDistance = first.getDistanceTo(geoHash)
        val secondDistance = second.getDistanceTo(geoHash)
        return when {
            firstDistance < 0 && secondDistance < 0 -> 0
            firstDistance < 0 -> 1
            secondDistance < 0 -> -1
            else -> firstDistance.compareTo(secondDistance)
        }
    }
}
