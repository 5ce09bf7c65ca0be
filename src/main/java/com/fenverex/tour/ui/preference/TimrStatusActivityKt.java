/*
 * Holds a package-wide SLF4J logger named after TimrStatusActivity.
 */
package com.fenverex.tour.ui.preference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TimrStatusActivityKt {
    static final Logger logger = LoggerFactory.getLogger(TimrStatusActivity.class);
}
