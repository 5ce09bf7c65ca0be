/*
 * Supplies the view model factory for the activity's view model by returning the activity's
 * default factory on each call; for TimrOnboardingActivity, that is the factory its Hilt base
 * class wraps.
 */
package com.fenverex.tour.ui.preference.timronboarding;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimrOnboardingActivityFactoryProducer extends Lambda implements Function0 {
    final ComponentActivity componentActivity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.componentActivity.getDefaultViewModelProviderFactory();
    }

    public TimrOnboardingActivityFactoryProducer(ComponentActivity $componentActivity) {
        super(0);
        this.componentActivity = $componentActivity;
    }
}
