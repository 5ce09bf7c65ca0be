/*
 * Static setters writing the account service and preferences straight into
 * MainPreferenceActivity's public fields, overwriting any previous value without null checks.
 */
package com.fenverex.tour.ui.preference;

import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.Preferences;

public abstract class MainPreferenceActivity_MembersInjector {
  public static void injectAccountService(MainPreferenceActivity instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectPreferences(MainPreferenceActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
