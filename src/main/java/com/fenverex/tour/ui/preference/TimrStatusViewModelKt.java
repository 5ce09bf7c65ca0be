/*
 * Holds a package-wide SLF4J logger named after TimrStatusViewModel, for use by code in this
 * package.
 */
package com.fenverex.tour.ui.preference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TimrStatusViewModelKt {
    static final Logger logger = LoggerFactory.getLogger(TimrStatusViewModel.class);
}
