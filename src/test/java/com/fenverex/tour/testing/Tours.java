package com.fenverex.tour.testing;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.data.service.TourService;

import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;

/**
 * Tours in the database, made through the app's own services: the default car and categories as the
 * onboarding's free trial creates them, tours recorded from way points as TrackingService records
 * them, and tours added by hand as TourAddActivity stores them.
 */
public final class Tours {

    private Tours() {
    }

    public static AppApplication app() {
        return (AppApplication) RuntimeEnvironment.getApplication();
    }

    /** CategoryService is unscoped in the app's component: each user gets its own, as here. */
    public static CategoryService categories() {
        return new CategoryService(app());
    }

    /** As the onboarding's free trial ends: onboarding completed, the default car (selected) and categories. */
    public static Car freeTrial() throws Exception {
        app().preferences.setOnboardingCompleted(true);
        app().carService.createDefaultCar();
        categories().createDefaultCategories();
        return car();
    }

    public static Car car() {
        return app().carService.getSelectedCar();
    }

    public static Category category(int index) {
        return categories().getAllCategories().get(index);
    }

    /** The car's mileage set by hand, in meters (as SetMileageActivity does before a recording). */
    public static void setCarMileage(int meters) {
        Car car = car();
        car.setMileage(meters);
        app().carService.updateCar(car);
    }

    /** Local time; month 1-12. */
    public static long on(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * A recorded and completed tour of the selected car: it starts at its first point at startMillis
     * and reaches each further point a minute later. points: latitude, longitude pairs.
     */
    public static Tour drive(long startMillis, double... points) {
        TourService tourService = app().tourService;
        Tour tour = tourService.startTourWithWaypoint(wayPoint(startMillis, points[0], points[1]), false);
        WayPoint last = tour.getWayPoints().get(0);
        for (int i = 2; i < points.length; i += 2) {
            WayPoint wayPoint = wayPoint(startMillis + 30_000L * i, points[i], points[i + 1]);
            tourService.addWayPointToTour(tour, wayPoint, last);
            last = wayPoint;
        }
        tourService.completeTour(tour);
        return tourService.getTourById(tour.getId());
    }

    /** A tour added by hand, stored as TourAddActivity stores it. */
    public static Tour add(long departureMillis, long arrivalMillis, int departureMileage, int distance, Category category) {
        Tour tour = new Tour();
        tour.setCar(car());
        tour.setDepartureDate(at(departureMillis));
        tour.setArrivalDate(at(arrivalMillis));
        tour.setDepartureMileage(departureMileage);
        tour.setDistance(distance);
        tour.setCategory(category);
        app().tourService.createTour(tour);
        return app().tourService.getTourById(tour.getId());
    }

    private static WayPoint wayPoint(long millis, double latitude, double longitude) {
        WayPoint wayPoint = new WayPoint();
        wayPoint.setTimeStamp(at(millis));
        wayPoint.setLatitude(latitude);
        wayPoint.setLongitude(longitude);
        return wayPoint;
    }
}
