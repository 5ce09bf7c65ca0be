/*
 * Declares the single method that injects a LoginActivity's dependencies.
 */
package com.fenverex.tour.ui.preference.login;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
