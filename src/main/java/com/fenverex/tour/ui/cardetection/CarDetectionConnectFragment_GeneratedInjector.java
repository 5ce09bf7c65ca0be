/*
 * Declares the one method a dependency-injection component uses to inject a
 * CarDetectionConnectFragment.
 */
package com.fenverex.tour.ui.cardetection;

public interface CarDetectionConnectFragment_GeneratedInjector {
   void injectCarDetectionConnectFragment(CarDetectionConnectFragment fragment);
}
