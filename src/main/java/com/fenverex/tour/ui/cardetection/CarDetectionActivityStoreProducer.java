/*
 * Supplies the activity's ViewModelStore to the view model lazy, so the view model is kept in and
 * reused from that store.
 */
package com.fenverex.tour.ui.cardetection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class CarDetectionActivityStoreProducer extends Lambda implements Function0 {
    final ComponentActivity activity;

    public CarDetectionActivityStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
