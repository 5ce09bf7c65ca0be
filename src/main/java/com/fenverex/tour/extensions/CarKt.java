/*
 * Maps the local Car model to the API Car, or to null when it has no timrId; the id is copied, and
 * the other arguments are fixed as two empty strings, true and 0L.
 */
package com.fenverex.tour.extensions;

import kotlin.jvm.internal.Intrinsics;

import com.fenverex.timr.api.model.Car;

public abstract class CarKt {
    public static final Car toCar(com.fenverex.tour.data.model.Car car) {
        Intrinsics.checkNotNullParameter(car, "<this>");
        String timrId = car.getTimrId();
        return timrId != null ? new Car(timrId, car.getId(), "", "", true, 0L) : null;
    }
}
