/*
 * Declares the single hook that receives a CarDetectionActivity to inject.
 */
package com.fenverex.tour.ui.cardetection;

public interface CarDetectionActivity_GeneratedInjector {
    void injectCarDetectionActivity(CarDetectionActivity activity);
}
