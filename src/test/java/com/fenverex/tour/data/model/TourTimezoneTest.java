/*
 * Stores a tour whose departure and arrival calendars carry different time zones, reloads it
 * through TourDao, and checks that each instant comes back with its own zone and wall-clock time.
 */
package com.fenverex.tour.data.model;

import static org.junit.Assert.assertEquals;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class TourTimezoneTest {

    @Test
    public void storedTimesComeBackInTheirOwnZones() throws Exception {
        Car car = Tours.freeTrial();
        AppApplication app = Tours.app();
        Calendar departure = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        // clear() zeroes seconds and milliseconds, so the departure instant is exactly 08:15
        // Kolkata time.
        departure.clear();
        departure.set(2026, Calendar.MARCH, 2, 8, 15);
        Calendar arrival = Calendar.getInstance(TimeZone.getTimeZone("America/St_Johns"));
        // The arrival is set by instant, 90 minutes after departure, so its wall-clock hour is
        // whatever St John's shows at that moment.
        arrival.setTimeInMillis(departure.getTimeInMillis() + 90 * 60_000L);
        Tour tour = new Tour();
        tour.setCar(car);
        tour.setCategory(Tours.category(0));
        tour.setDepartureDate(departure);
        tour.setArrivalDate(arrival);
        app.tourService.createTour(tour);

        Tour stored = DatabaseHelper.Companion.getTourDao().queryForId(tour.getId());
        Calendar from = stored.getDepartureDate();
        Calendar to = stored.getArrivalDate();
        assertEquals(departure.getTimeInMillis(), from.getTimeInMillis());
        assertEquals(8, from.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, from.get(Calendar.MINUTE));
        // 330 minutes is the +05:30 offset of Asia/Kolkata.
        assertEquals(330 * 60_000, from.getTimeZone().getOffset(from.getTimeInMillis()));
        assertEquals(arrival.getTimeInMillis(), to.getTimeInMillis());
        // -210 minutes is -03:30, the standard-time offset of America/St_Johns on this March date.
        assertEquals(-210 * 60_000, to.getTimeZone().getOffset(to.getTimeInMillis()));
        // Compared with the source calendar rather than a literal, so only the stored zone decides
        // the hour.
        assertEquals(arrival.get(Calendar.HOUR_OF_DAY), to.get(Calendar.HOUR_OF_DAY));
    }
}
