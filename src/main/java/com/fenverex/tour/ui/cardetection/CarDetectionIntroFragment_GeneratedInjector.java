/*
 * Single injection method through which a component fills in a CarDetectionIntroFragment's
 * dependencies.
 */
package com.fenverex.tour.ui.cardetection;

public interface CarDetectionIntroFragment_GeneratedInjector {
   void injectCarDetectionIntroFragment(CarDetectionIntroFragment fragment);
}
