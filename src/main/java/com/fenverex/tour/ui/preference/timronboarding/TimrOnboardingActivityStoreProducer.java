/*
 * Supplies the ViewModelStore for the activity's view model by returning the activity's own store
 * on each call, so the view model is scoped to that activity.
 */
package com.fenverex.tour.ui.preference.timronboarding;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimrOnboardingActivityStoreProducer extends Lambda implements Function0 {
    final ComponentActivity componentActivity;

    @Override
    public final ViewModelStore invoke() {
        return this.componentActivity.getViewModelStore();
    }

    public TimrOnboardingActivityStoreProducer(ComponentActivity $componentActivity) {
        super(0);
        this.componentActivity = $componentActivity;
    }
}
