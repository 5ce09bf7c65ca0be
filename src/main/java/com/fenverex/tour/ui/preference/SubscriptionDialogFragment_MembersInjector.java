/*
 * Assigns the injected Preferences directly to the fragment's public field, which getPreferences
 * later reads.
 */
package com.fenverex.tour.ui.preference;

import com.fenverex.tour.data.Preferences;

public abstract class SubscriptionDialogFragment_MembersInjector {
  public static void injectPreferences(SubscriptionDialogFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
