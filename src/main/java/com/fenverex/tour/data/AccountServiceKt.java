/*
 * Holds a shared logger for the data package, named after the TimrHelper class.
 */
package com.fenverex.tour.data;

import com.fenverex.tour.util.TimrHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AccountServiceKt {

    static final Logger logger = LoggerFactory.getLogger(TimrHelper.class);

}
