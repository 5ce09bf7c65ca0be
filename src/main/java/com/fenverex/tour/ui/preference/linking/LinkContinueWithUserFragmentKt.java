/*
 * Holds the SLF4J logger, named after LinkContinueWithUserFragment, that its logout handler writes
 * to.
 */
package com.fenverex.tour.ui.preference.linking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LinkContinueWithUserFragmentKt {
    static final Logger logger = LoggerFactory.getLogger((Class<?>) LinkContinueWithUserFragment.class);
}
