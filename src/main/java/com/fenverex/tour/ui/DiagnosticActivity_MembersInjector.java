/*
 * Assigns a given Preferences directly to DiagnosticActivity's public preferences field, keeping
 * no state of its own.
 */
package com.fenverex.tour.ui;

import com.fenverex.tour.data.Preferences;

public abstract class DiagnosticActivity_MembersInjector {
  public static void injectPreferences(DiagnosticActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
