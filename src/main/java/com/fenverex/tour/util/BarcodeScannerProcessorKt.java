/*
 * Holds the package-level logger used by BarcodeScannerProcessor and its callbacks, named after
 * that class.
 */
package com.fenverex.tour.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BarcodeScannerProcessorKt {
    static final Logger logger = LoggerFactory.getLogger(BarcodeScannerProcessor.class);
}
