package com.fenverex.tour.ui.cardetection;

public abstract class CarDetectionViewModel_HiltModules$KeyModule {
    /**
     * Hilt view model key binding; this always returns true.
     */
    public static boolean provide() {
        return true;
    }
}
