/*
 * Supplies a constant true from provide, taking no input.
 */
package com.fenverex.tour.ui.preference.login;

public abstract class LoginViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
