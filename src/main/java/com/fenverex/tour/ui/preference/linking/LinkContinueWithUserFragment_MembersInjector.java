/*
 * Static helpers that write dependencies straight into a LinkContinueWithUserFragment's fields.
 * Each one assigns a single field and does no checking, so a null argument is stored as is.
 */
package com.fenverex.tour.ui.preference.linking;

import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.Preferences;

public abstract class LinkContinueWithUserFragment_MembersInjector {
  public static void injectAccountService(LinkContinueWithUserFragment instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectPreferences(LinkContinueWithUserFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
