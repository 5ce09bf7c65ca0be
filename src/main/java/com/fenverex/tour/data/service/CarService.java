/*
 * Manages the cars stored through CarDao and which one is selected, whose id lives in Preferences.
 * createDefaultCar seeds a first active car inside a transaction when the table is empty;
 * getSelectedCar resolves the stored id and repairs it when that car no longer exists, reporting
 * the mismatch to Crashlytics as a non-fatal. Helpers that change fields on a car persist it
 * through updateCar, which logs each write.
 */
package com.fenverex.tour.data.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.misc.TransactionManager;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.dao.CarDao;
import com.fenverex.tour.data.model.Car;

import java.sql.SQLException;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CarService {
    private final CarDao carDao;
    private final FirebaseCrashlytics firebaseCrashlytics;
    private final Logger logger;
    private final Preferences preferences;

    public CarService(CarDao carDao, Preferences preferences, FirebaseCrashlytics firebaseCrashlytics) {
        Intrinsics.checkNotNullParameter(carDao, "carDao");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(firebaseCrashlytics, "firebaseCrashlytics");
        this.carDao = carDao;
        this.preferences = preferences;
        this.firebaseCrashlytics = firebaseCrashlytics;
        this.logger = LoggerFactory.getLogger((Class<?>) CarService.class);
    }

    public final void createDefaultCar() throws SQLException {
        // Running in a transaction keeps the empty check and the insert together, so they commit
        // or roll back as one.
        TransactionManager.callInTransaction(this.carDao.getConnectionSource(), new CreateDefaultCar()::invoke);
    }

    /** Creates and selects an active default car when no car exists yet. */
    final class CreateDefaultCar extends Lambda<Unit> implements Function0<Unit> {
        CreateDefaultCar() {
            super(0);
        }

        @Override
        public Unit invoke() {
            createIfMissing();
            return Unit.INSTANCE;
        }

        private void createIfMissing() {
            // Any existing car, even an inactive one, skips creation, so calling this repeatedly
            // adds at most one car.
            if (CarService.this.carDao.countOf() != 0) {
                return;
            }
            CarService.this.logger.debug("creating default car");
            Car car = new Car();
            CarService carService = CarService.this;
            car.setActive(true);
            car.setDistanceUnit(carService.preferences.getDefaultDistanceUnit());
            // create fills in the generated id on car, so the selected-car preference can only be
            // set after this call.
            carService.createCar(car);
            carService.preferences.setSelectedCar(car.getId());
        }
    }

    public final List<Car> getAllCars() {
        List<Car> listQueryForAll = this.carDao.queryForAll();
        Intrinsics.checkNotNullExpressionValue(listQueryForAll, "queryForAll(...)");
        return listQueryForAll;
    }

    public final Car getCarById(int carId) {
        // Returns null when no car has this id; getSelectedCar relies on that to detect a stale
        // preference.
        return this.carDao.queryForId(carId);
    }

    public final void updateCar(Car car) {
        Intrinsics.checkNotNullParameter(car, "car");
        this.carDao.update(car);
        this.logger.info("{} updated", car);
    }

    public final void createCar(Car car) {
        Intrinsics.checkNotNullParameter(car, "car");
        this.carDao.create(car);
        this.logger.info("{} created", car);
    }

    /**
     * Example: the preference holds 7 but the table has cars 3 and 5; car 7 is not found, car 3 is
     * returned, the preference becomes 3 and a non-fatal is recorded. With no cars at all it
     * throws IllegalStateException.
     */
    public final Car getSelectedCar() {
        Car car;
        int selectedCar = this.preferences.getSelectedCar();
        Car carById = getCarById(selectedCar);
        if (carById == null) {
            List<Car> allCars = getAllCars();
            // The fallback is the first row in queryForAll order, which is whatever order the
            // database returns.
            car = (Car) CollectionsKt.firstOrNull(allCars);
            if (car == null) {
                throw new IllegalStateException(("selected Car(" + ("carId=" + selectedCar) + ") not found; no cars in DB either...").toString());
            }
            this.firebaseCrashlytics.recordException(new IllegalStateException(("selected Car(" + ("carId=" + selectedCar) + ") not in DB; selecting first car of " + allCars + "...").toString()));
            this.preferences.setSelectedCar(car.getId());
        } else {
            car = carById;
        }
        return car;
    }

    public final void setCarError(Car car, String message) {
        Intrinsics.checkNotNullParameter(car, "car");
        Intrinsics.checkNotNullParameter(message, "message");
        // Only the error field changes; the car is written back right away.
        car.setTimrError(message);
        updateCar(car);
    }

    public final void deleteBluetoothDevice(Car car) {
        Intrinsics.checkNotNullParameter(car, "car");
        car.setBluetoothAddress(null);
        car.setBluetoothName(null);
        updateCar(car);
    }

    public final Car findCarForBluetoothDevice(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        return this.carDao.findCarForBluetoothDevice(address);
    }

    public final boolean hasCarsWithTimrError() {
        return this.carDao.hasCarsWithTimrError();
    }
}
