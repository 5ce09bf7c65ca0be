package com.fenverex.tour.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;

import com.fenverex.timr.api.model.RefreshStatus;
import com.fenverex.tour.AppApplication;
import com.fenverex.tour.TimrApiProvider;
import com.fenverex.tour.api.timr.TimrService;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.service.SyncIntentService;
import com.fenverex.tour.ui.preference.login.LoginViewModel;
import com.fenverex.tour.ui.preference.login.UsernamePasswordLoginInformation;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlarmManager;

import standin.server.TimrStandInServer;

/**
 * A timr account on the stand-in server and the app in the states the user's steps leave: onboarding
 * done (default car and categories), logged in through LoginViewModel, linked (car and categories
 * matched, account status stored) as LinkActivity leaves it.
 */
public final class TimrAccount {

    public static final String LOGIN = "driver";
    public static final String PASSWORD = "secret";

    private static int companies;

    private TimrAccount() {
    }

    /** A new company (identifier prefix + n) with user driver/secret, one usable car and two categories. */
    public static String company(TimrStandInServer server, String prefix) {
        String identifier = prefix + (++companies);
        server.addCompany(identifier, identifier + " Ltd");
        server.addUser(identifier, LOGIN, PASSWORD, "Dana", "Driver");
        server.addCar(identifier, "W-1" + companies, "Company car", true);
        server.addCategory(identifier, "Business trip", true, 0x1E88E5);
        server.addCategory(identifier, "Private trip", false, 0x43A047);
        return identifier;
    }

    /**
     * Signs in to timr as the user does from the timeline: the drawer, Settings, timr account, Sign in, the identifier, user
     * and password; the app goes on to the link's first page when the server takes them.
     */
    public static void signIn(Phone phone, String identifier, String password) {
        phone.tap("Open navigation drawer");
        phone.tap("Settings");
        phone.tap("timr account");
        phone.tap("Sign in");
        phone.type("identifier", identifier);
        phone.tap("Next");
        phone.await("Sign in to timr");
        phone.type("Username or e-mail", LOGIN);
        phone.type("Password", password);
        phone.tap("Sign in");
    }

    /**
     * Signs in and links as the user does: the company's first car, its drive logs imported, the categories as matched; then
     * closes the status screen the link ends on and starts the app again, on the timeline.
     */
    public static void connect(Phone phone, String identifier) {
        signIn(phone, identifier, PASSWORD);
        link(phone);
    }

    /** The link's pages after the sign-in, as in {@link #connect}, back on the timeline. */
    public static void link(Phone phone) {
        phone.await("Which timr car is this?");
        phone.tap("Company car");
        phone.tap("Next");
        phone.tap("Import");
        phone.tap("Finish");
        phone.await("Your app is now connected with timr.");
        phone.tap("OK");
        phone.tap("Navigate up");
        phone.launch();
    }

    /** Logs in with login and password as LoginActivity does; the refresh status it hands to LinkActivity. */
    public static RefreshStatus logIn(AppApplication app, String identifier) {
        LoginViewModel viewModel = new LoginViewModel(new TimrApiProvider(app.preferences), app.preferences);
        viewModel.login(new UsernamePasswordLoginInformation(LOGIN, PASSWORD, identifier, null), "Robolectric");
        await(() -> !(viewModel.getViewState().getValue() instanceof LoginViewModel.ViewState.Loading));
        Object state = viewModel.getViewState().getValue();
        if (!(state instanceof LoginViewModel.ViewState.LoginSuccessful)) {
            throw new AssertionError("login failed: " + state);
        }
        return ((LoginViewModel.ViewState.LoginSuccessful) state).getRefreshStatus();
    }

    /**
     * Onboards, logs in and links as LinkViewModel does: the first timr car on the selected car, the
     * local categories matched with timr's, the account status stored.
     */
    public static RefreshStatus connect(AppApplication app, String identifier) throws Exception {
        Tours.freeTrial();
        RefreshStatus status = logIn(app, identifier);
        Car car = app.carService.getSelectedCar();
        car.setTimrId(status.getCars().get(0).getCarId());
        app.carService.updateCar(car);
        new TimrService(DatabaseHelper.Companion.getCategoryDao(), new CategoryService(app), app.preferences)
                .matchDriveLogCategories(status.getDriveLogCategories());
        app.accountService.updateAccountStatus(status);
        return status;
    }

    /** A tour added by hand (as TourAddActivity does) in the first category, ended the given days ago. */
    public static Tour addTour(AppApplication app, int daysAgo, int meters) {
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_YEAR, -daysAgo);
        Calendar arrival = (Calendar) departure.clone();
        arrival.add(Calendar.MINUTE, 30);
        Tour tour = new Tour();
        tour.setCar(app.carService.getSelectedCar());
        tour.setDepartureDate(departure);
        tour.setArrivalDate(arrival);
        tour.setDepartureMileage(tour.getCar().getMileage());
        tour.setDistance(meters);
        tour.setCategory(new CategoryService(app).getAllCategories().get(0));
        app.tourService.createTour(tour);
        tour.getCar().setMileage(tour.getArrivalMileage());
        app.carService.updateCar(tour.getCar());
        return tour;
    }

    /** When the next upload run (SyncIntentService) is due by its alarm, or null. */
    public static Long syncAlarm(AppApplication app) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(SyncIntentService.class.getName())) {
                return alarm.getTriggerAtMs();
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds (background work posts back to it, frames are
     * drawn as the clock moves on), at most 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
