/*
 * Holds one shared SLF4J logger named after ConnectEnterpriseFragment, for use within the package.
 */
package com.fenverex.tour.ui.preference.login;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConnectEnterpriseFragmentKt {
  static final Logger logger = LoggerFactory.getLogger(ConnectEnterpriseFragment.class);
}
