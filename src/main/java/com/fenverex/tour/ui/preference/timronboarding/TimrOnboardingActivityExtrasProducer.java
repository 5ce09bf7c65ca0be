/*
 * Supplies CreationExtras for the activity's view model. It returns the extras of the optional
 * producer, and falls back to the activity's default creation extras when there is no producer or
 * the producer yields null.
 */
package com.fenverex.tour.ui.preference.timronboarding;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimrOnboardingActivityExtrasProducer extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity componentActivity;

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.extrasProducer;
        // TimrOnboardingActivity passes null as the producer, so there the activity's default
        // extras are always used.
        return (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null) ? this.componentActivity.getDefaultViewModelCreationExtras() : creationExtras;
    }

    public TimrOnboardingActivityExtrasProducer(Function0 function0, ComponentActivity $componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.componentActivity = $componentActivity;
    }
}
