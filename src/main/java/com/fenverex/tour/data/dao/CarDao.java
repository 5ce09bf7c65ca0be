package com.fenverex.tour.data.dao;

import com.j256.ormlite.dao.Dao;
import com.fenverex.tour.data.model.Car;

import java.sql.SQLException;

/**
 * Base DAO for cars; lookups wrap SQLException in RuntimeException.
 */
public class CarDao extends RuntimeExceptionDao<Car, Integer> {

    public CarDao(Dao<Car, Integer> dao) {
        super(dao);
    }

    /**
     * Returns the first car with this address, or null when none matches.
     */
    public Car findCarForBluetoothDevice(String bluetoothAddress) {
        try {
            return queryBuilder().where().eq("bluetoothAddress", bluetoothAddress).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Check if there is any car with a timr id that has a timr error.
     * @return true if there is a car with a timr id and a timr error
     */
    public boolean hasCarsWithTimrError() {
        try {
            // Both columns must be non-null; a car with an error but no timr id is not counted.
            return queryBuilder().where().isNotNull("timrError").and().isNotNull("timrId").countOf() > 0;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
