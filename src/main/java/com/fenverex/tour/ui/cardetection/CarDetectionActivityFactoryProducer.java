/*
 * Supplies the activity's default ViewModelProvider factory to the view model lazy, read each time
 * invoke is called.
 */
package com.fenverex.tour.ui.cardetection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class CarDetectionActivityFactoryProducer extends Lambda implements Function0 {
    final ComponentActivity activity;

    public CarDetectionActivityFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
