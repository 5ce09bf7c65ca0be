/*
 * Holds one shared SLF4J logger named after LinkViewModel, for use within the package.
 */
package com.fenverex.tour.ui.preference.linking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LinkViewModelKt {
  static final Logger logger = LoggerFactory.getLogger(LinkViewModel.class);
}
