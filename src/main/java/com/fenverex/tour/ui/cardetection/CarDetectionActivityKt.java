/*
 * Holds the shared SLF4J logger, named after CarDetectionActivity, that the activity writes to.
 */
package com.fenverex.tour.ui.cardetection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CarDetectionActivityKt {
    static final Logger logger = LoggerFactory.getLogger(CarDetectionActivity.class);
}
