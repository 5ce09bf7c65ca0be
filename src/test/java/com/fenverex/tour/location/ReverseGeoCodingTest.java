/*
 * Records tours from simulated GPS fixes and checks that ReverseGeoCodingIntentService fills their
 * departure and arrival places from the device geocoder. It also checks that places left empty are
 * filled on a later run. The app queues the geocoding work as tours start and complete. geocode()
 * then delivers the queued intents while reaching into the service's private geocoder field to set
 * the answer its shadow returns. An empty answer leaves the place null, and a later start of the
 * service with a null argument picks such tours up again.
 */
package com.fenverex.tour.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.RecordingSwitch;
import com.fenverex.tour.testing.StartedServices;
import com.fenverex.tour.testing.TrackingThread;
import com.fenverex.tour.testing.TrialSetup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ReverseGeoCodingTest {

    private AppApplication app;
    private final StartedServices services = new StartedServices();
    private TrackingService trackingService;
    private long start;
    private int fixes;

    @Before
    public void recording() throws Exception {
        app = TrialSetup.freeTrial();
        trackingService = RecordingSwitch.on(services, 500);
        start = System.currentTimeMillis() - 5 * 60_000;
    }

    private void fix(int seconds, double north, float speed) throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.2 + north / 111_195.0);
        location.setLongitude(16.37);
        location.setTime(start + seconds * 1000L);
        // ++fixes runs first, so the first fix is stamped 5 s ahead of now and each next one 5 s
        // later.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + ++fixes * 5_000_000_000L);
        location.setAccuracy(5f);
        location.setSpeed(speed);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TrackingThread.settle(trackingService);
    }

    /** A tour of 300 m, completed after standing still; returns its id. */
    private int recordTour(int at) throws Exception {
        fix(at, 0, 10f);
        fix(at + 15, 150, 10f);
        fix(at + 30, 300, 10f);
        fix(at + 45, 315, 0.5f);
        // The elapse after the slow fix completes the tour.
        TrackingThread.elapse(trackingService);
        // Each test records at most one tour, so the first completed one is the one just made.
        return app.tourService.getCompletedTours(app.carService.getSelectedCar()).get(0).getId();
    }

    private static Address address(String street, String number, String city) {
        // Every address carries postal code 1010 and country code AT, so the tests can check how
        // those fields map onto a place.
        Address address = new Address(Locale.GERMANY);
        address.setThoroughfare(street);
        address.setFeatureName(number);
        address.setPostalCode("1010");
        address.setLocality(city);
        address.setCountryName("Österreich");
        address.setCountryCode("AT");
        return address;
    }

    /** Runs the geocoding the app has started, with this answer of the device's geocoder. */
    private void geocode(Address... answer) throws Exception {
        // Copied into a mutable list; with no arguments it is empty, the geocoder's answer for
        // nothing found.
        List<Address> addresses = new ArrayList<>(List.of(answer));
        services.deliver(ReverseGeoCodingIntentService.class, service -> {
            try {
                // The answer has to be set on the service's own geocoder instance, which is
                // private and so reached by reflection.
                Field geocoder = ReverseGeoCodingIntentService.class.getDeclaredField("geocoder");
                geocoder.setAccessible(true);
                shadowOf((Geocoder) geocoder.get(service)).setFromLocation(addresses);
            } catch (ReflectiveOperationException e) {
                // A reflection failure becomes a test failure.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void startAndEndOfARecordedTourGetAddresses() throws Exception {
        fix(0, 0, 10f);
        geocode(address("Ring", "1", "Wien"));
        Tour tour = app.tourService.getCurrentTour(app.carService.getSelectedCar());
        assertEquals("Ring", tour.getDeparturePlace().getStreet());
        assertNull(tour.getArrivalPlace());  // not before the tour is done

        fix(15, 150, 10f);
        fix(30, 300, 10f);
        fix(45, 315, 0.5f);
        TrackingThread.elapse(trackingService);
        // The completed tour's arrival is geocoded now; the departure found earlier must stay.
        geocode(address("Gasse", "7", "Wien"));
        tour = app.tourService.getTourById(tour.getId());
        assertEquals("Ring", tour.getDeparturePlace().getStreet());
        assertEquals("Gasse", tour.getArrivalPlace().getStreet());
        assertEquals("7", tour.getArrivalPlace().getStreetNumber());
        // The place maps postalCode to cityNumber and countryCode to countryNumber, just as
        // thoroughfare gave street and featureName gave streetNumber.
        assertEquals("1010", tour.getArrivalPlace().getCityNumber());
        assertEquals("AT", tour.getArrivalPlace().getCountryNumber());
    }

    @Test
    public void placesNotFoundAreFilledLater() throws Exception {
        int tourId = recordTour(0);
        geocode();  // nothing found
        // With no address found, the departure place stays null.
        assertNull(app.tourService.getTourById(tourId).getDeparturePlace());

        ReverseGeoCodingIntentService.Companion.start(app, null);  // as the timeline does on each start
        // Street and number are null; the city alone still yields a place, used for both ends of
        // the tour.
        geocode(address(null, null, "Wien"));
        Tour tour = app.tourService.getTourById(tourId);
        assertEquals("Wien", tour.getDeparturePlace().getCity());
        assertEquals("Wien", tour.getArrivalPlace().getCity());
    }
}
