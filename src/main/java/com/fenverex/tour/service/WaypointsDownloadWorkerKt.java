/*
 * Holds the class-level logger for WaypointsDownloadWorker, created once when this class loads.
 */
package com.fenverex.tour.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WaypointsDownloadWorkerKt {
    static final Logger logger = LoggerFactory.getLogger(WaypointsDownloadWorker.class);
}
