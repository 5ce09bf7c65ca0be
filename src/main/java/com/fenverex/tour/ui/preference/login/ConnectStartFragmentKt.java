/*
 * Holds a package-visible SLF4J logger named after the ConnectStartFragment class.
 */
package com.fenverex.tour.ui.preference.login;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConnectStartFragmentKt {
    static final Logger logger = LoggerFactory.getLogger(ConnectStartFragment.class);
}
