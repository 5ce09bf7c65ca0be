/*
 * Static setters that assign a PlaceService and a VenueService directly into the package-visible
 * fields of a given VenueEditActivity.
 */
package com.fenverex.tour.ui.venue;

import com.fenverex.tour.data.service.PlaceService;
import com.fenverex.tour.data.service.VenueService;

public abstract class VenueEditActivity_MembersInjector {
  public static void injectPlaceService(VenueEditActivity instance, PlaceService placeService) {
    instance.placeService = placeService;
  }

  public static void injectVenueService(VenueEditActivity instance, VenueService venueService) {
    instance.venueService = venueService;
  }
}
