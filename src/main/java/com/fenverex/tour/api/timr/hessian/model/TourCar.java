/*
 * Serializable plate-and-name pair for one car, used in the set of cars that
 * RegistrationDataForTour carries; both fields start null.
 */
package com.fenverex.tour.api.timr.hessian.model;

import java.io.Serializable;

public final class TourCar implements Serializable {

    private String plate;

    private String name;

    public final String getPlate() {
        return this.plate;
    }

    public final void setPlate(String plate) {
        this.plate = plate;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }


}
