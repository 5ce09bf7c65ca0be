/*
 * Supplies the creation extras for the activity's view model lazy. It prefers an optional producer
 * and otherwise uses the activity's default extras.
 */
package com.fenverex.tour.ui.cardetection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CarDetectionActivityExtrasProducer extends Lambda implements Function0 {
    /**
     * May be null; CarDetectionActivity passes null, so there the defaults are always used.
     */
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CarDetectionActivityExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    // Uses the given extras producer if it yields extras, else the activity's defaults.
    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            // A producer that returns null also falls back to the activity defaults.
            if (extras != null) {
                return extras;
            }
        }

        extras = this.activity.getDefaultViewModelCreationExtras();
        return extras;
    }
}
