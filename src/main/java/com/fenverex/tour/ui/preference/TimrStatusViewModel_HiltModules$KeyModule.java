/*
 * Has one static method that takes no input and always returns true.
 */
package com.fenverex.tour.ui.preference;

public abstract class TimrStatusViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
