/*
 * Holds the package-visible SLF4J logger named after LoginViewModel.
 */
package com.fenverex.tour.ui.preference.login;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoginViewModelKt {
    static final Logger logger = LoggerFactory.getLogger(LoginViewModel.class);
}
