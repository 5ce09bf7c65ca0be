/*
 * Writes the supplied TimrService straight into the fragment's timrService field, so that field
 * must be visible within this package.
 */
package com.fenverex.tour.ui.preference.signup;

import com.fenverex.tour.api.timr.TimrService;

public abstract class SignupIdentifierFragment_MembersInjector {
  public static void injectTimrService(SignupIdentifierFragment instance, TimrService timrService) {
    instance.timrService = timrService;
  }
}
