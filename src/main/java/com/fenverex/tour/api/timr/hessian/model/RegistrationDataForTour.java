package com.fenverex.tour.api.timr.hessian.model;

import java.util.Date;
import java.util.Set;

/**
 * Inherits all sign-up fields from RegistrationData and adds a set of cars and a free-until date.
 * An instance of this type is what TimrRegistrationApi posts.
 */
public final class RegistrationDataForTour extends RegistrationData {

    /**
     * TourCar overrides neither equals nor hashCode, so the set treats two cars with the same
     * plate and name as distinct entries.
     */
    private Set<TourCar> cars;

    private Date freeUntil;

    public final Set<TourCar> getCars() {
        return this.cars;
    }

    public final void setCars(Set<TourCar> cars) {
        this.cars = cars;
    }

    public final Date getFreeUntil() {
        return this.freeUntil;
    }

    public final void setFreeUntil(Date freeUntil) {
        this.freeUntil = freeUntil;
    }

}
