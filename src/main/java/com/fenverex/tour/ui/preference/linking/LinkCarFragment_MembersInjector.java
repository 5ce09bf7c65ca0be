/*
 * Static setters that write CarService, Preferences and TimrService straight into a
 * LinkCarFragment's public fields without checks, so a field left unset is only reported later by
 * the fragment's getters.
 */
package com.fenverex.tour.ui.preference.linking;

import com.fenverex.tour.api.timr.TimrService;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;

public abstract class LinkCarFragment_MembersInjector {
  public static void injectCarService(LinkCarFragment fragment, CarService carService) {
    fragment.carService = carService;
  }

  public static void injectPreferences(LinkCarFragment fragment, Preferences preferences) {
    fragment.preferences = preferences;
  }

  public static void injectTimrService(LinkCarFragment fragment, TimrService timrService) {
    fragment.timrService = timrService;
  }
}
