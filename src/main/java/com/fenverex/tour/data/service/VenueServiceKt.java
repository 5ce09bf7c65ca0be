/*
 * Logger named after VenueService, used for its create, update and delete messages.
 */
package com.fenverex.tour.data.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class VenueServiceKt {
    static final Logger logger = LoggerFactory.getLogger((Class<?>) VenueService.class);
}
