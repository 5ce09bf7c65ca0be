/*
 * Shared package logger, named after TourService's class.
 */
package com.fenverex.tour.data.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TourServiceKt {
    static final Logger logger = LoggerFactory.getLogger((Class<?>) TourService.class);
}
