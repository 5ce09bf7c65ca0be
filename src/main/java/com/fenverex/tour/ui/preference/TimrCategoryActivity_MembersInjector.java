/*
 * Assigns a TimrService to the timrService field of the given TimrCategoryActivity. The method
 * checks nothing, so a null argument stores null.
 */
package com.fenverex.tour.ui.preference;

import com.fenverex.tour.api.timr.TimrService;

public abstract class TimrCategoryActivity_MembersInjector {
  public static void injectTimrService(TimrCategoryActivity instance, TimrService timrService) {
    instance.timrService = timrService;
  }
}
