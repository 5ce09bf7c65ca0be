/*
 * Holds the package-level logger that BarcodeScanner and its receiver write to, named after the
 * BarcodeScanner class.
 */
package com.fenverex.tour.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BarcodeScannerKt {
    static final Logger logger = LoggerFactory.getLogger(BarcodeScanner.class);
}
