/*
 * Shared package logger, named after PlaceService's class.
 */
package com.fenverex.tour.data.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PlaceServiceKt {
    static final Logger logger = LoggerFactory.getLogger((Class<?>) PlaceService.class);
}
