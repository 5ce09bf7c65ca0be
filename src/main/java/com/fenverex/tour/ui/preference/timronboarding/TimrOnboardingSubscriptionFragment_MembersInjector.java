/*
 * Static setters, one per field, that assign the subscription fragment's accountService and
 * preferences. They write the fields directly, so those fields cannot be private.
 */
package com.fenverex.tour.ui.preference.timronboarding;

import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.Preferences;

public abstract class TimrOnboardingSubscriptionFragment_MembersInjector {
  public static void injectAccountService(TimrOnboardingSubscriptionFragment instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectPreferences(TimrOnboardingSubscriptionFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
