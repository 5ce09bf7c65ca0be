/*
 * Writes the injected ActivityRecognitionListener straight into the activity's public field.
 */
package com.fenverex.tour.ui.cardetection;

import com.fenverex.tour.location.ActivityRecognitionListener;

public abstract class CarDetectionActivity_MembersInjector {
    /**
     * Plain assignment with no null check; the activity's getter is what fails on null.
     */
    public static void injectActivityRecognitionListener(CarDetectionActivity instance, ActivityRecognitionListener activityRecognitionListener) {
        instance.activityRecognitionListener = activityRecognitionListener;
    }
}
