/*
 * Holds the SLF4J logger named after ConnectQRCodeFragment, shared by that fragment's code.
 */
package com.fenverex.tour.ui.preference.login;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConnectQRCodeFragmentKt {
    static final Logger logger = LoggerFactory.getLogger(ConnectQRCodeFragment.class);
}
