/*
 * Exercises two lookups against the test database. The first is TourDao's neighbour queries, which
 * step from one tour of a car to the next or previous one. The second is
 * VenueService.getUsedNearbyVenues, which picks venues by geohash and name. The tour test builds
 * three tours for the free-trial car, one deleted tour between them and one tour of a second car,
 * then walks the chain both ways. The venue test stores four venues through the DAO and compares
 * the names returned, in order, for three searches.
 */
package com.fenverex.tour.data.dao;

import static com.fenverex.tour.testing.Tours.category;
import static com.fenverex.tour.testing.Tours.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.data.service.VenueService;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class WhereBuilderQueriesTest {

    @Test
    public void neighbourToursOfTheSameCarByArrivalThenMileage() throws Exception {
        Car car = Tours.freeTrial();
        AppApplication app = Tours.app();
        TourDao tours = DatabaseHelper.Companion.getTourDao();
        // a arrives at 10:00, while b and c both arrive at 11:00 with departure mileages 1 000 and
        // 2 000, so only the mileage tells b and c apart.
        Tour a = Tours.add(on(2026, 3, 2, 9, 0), on(2026, 3, 2, 10, 0), 0, 1_000, category(0));
        Tour b = Tours.add(on(2026, 3, 2, 10, 30), on(2026, 3, 2, 11, 0), 1_000, 1_000, category(0));
        Tour c = Tours.add(on(2026, 3, 2, 10, 40), on(2026, 3, 2, 11, 0), 2_000, 1_000, category(0));
        // Created and then deleted between a and b in time; the lookups below have to skip it.
        app.tourService.deleteTour(Tours.add(on(2026, 3, 2, 10, 10), on(2026, 3, 2, 10, 20), 500, 100, category(0)));
        Car other = new Car();
        app.carService.createCar(other);
        // With the second car selected, the next tour falls between b and c in time and is
        // expected to be ignored for car.
        app.preferences.setSelectedCar(other.getId());
        Tours.add(on(2026, 3, 2, 10, 15), on(2026, 3, 2, 10, 45), 0, 1_000, category(0));

        assertEquals(b.getId(), tours.findFollowingTour(car, a.getArrivalDate(), 0).getId());
        // b and c share an arrival time, so the step from b to c is decided by mileage: c's 2 000
        // is above the 1 000 passed in.
        assertEquals(c.getId(), tours.findFollowingTour(car, b.getArrivalDate(), 1_000).getId());
        // Past the last tour here, and before the first at the end of this block, the lookup
        // returns null.
        assertNull(tours.findFollowingTour(car, c.getArrivalDate(), 2_000));
        assertEquals(b.getId(), tours.findPreviousTour(car, c.getArrivalDate(), 2_000).getId());
        assertEquals(a.getId(), tours.findPreviousTour(car, b.getArrivalDate(), 1_000).getId());
        assertNull(tours.findPreviousTour(car, a.getArrivalDate(), 0));
    }

    @Test
    public void usedVenuesNearAHashWhoseNameMatches() throws Exception {
        VenueDao venueDao = DatabaseHelper.Companion.getVenueDao();
        // Of the four hashes, only u26pf0c4 shares nothing beyond u2 with the searches near u2edk.
        venue(venueDao, "Office Vienna", "u2edk9z1");
        venue(venueDao, "Office Vienna West", "u2ed7bb2");
        venue(venueDao, "Home", "u2edkaa3");
        venue(venueDao, "Office Graz", "u26pf0c4");
        VenueService venues = new VenueService(venueDao);

        // u2ed7bb2 shares only u2ed with the searched u2edkxyz and is still returned, so nearness
        // is not a prefix match on the full search hash; Home is nearby but fails the name filter.
        assertEquals(List.of("Office Vienna", "Office Vienna West"), names(venues.getUsedNearbyVenues("u2edkxyz", "Office")));
        // Lowercase hom still finds Home, and the Office venues under the same prefix drop out by
        // name.
        assertEquals(List.of("Home"), names(venues.getUsedNearbyVenues("u2edk", "hom")));
        // An empty name keeps every nearby venue, here only the one under u26.
        assertEquals(List.of("Office Graz"), names(venues.getUsedNearbyVenues("u26", "")));
    }

    /**
     * Stores a venue with nothing but name and geohash set, straight through the DAO rather than
     * the service.
     */
    private static void venue(VenueDao venueDao, String name, String geoHash) {
        Venue venue = new Venue();
        venue.setName(name);
        venue.setGeoHash(geoHash);
        venueDao.create(venue);
    }

    /**
     * Keeps the service's order, so the assertions check order as well as membership.
     */
    private static List<String> names(List<Venue> venues) {
        List<String> names = new ArrayList<>();
        for (Venue venue : venues) {
            names.add(venue.getName());
        }
        return names;
    }
}
