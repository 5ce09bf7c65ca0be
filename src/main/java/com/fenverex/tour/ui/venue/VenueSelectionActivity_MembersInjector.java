/*
 * Static setters that assign a PlaceService and a VenueService directly into the package-visible
 * fields of a given VenueSelectionActivity.
 */
package com.fenverex.tour.ui.venue;

import com.fenverex.tour.data.service.PlaceService;
import com.fenverex.tour.data.service.VenueService;

public abstract class VenueSelectionActivity_MembersInjector {
  public static void injectPlaceService(VenueSelectionActivity instance, PlaceService placeService2
      ) {
    instance.placeService = placeService2;
  }

  public static void injectVenueService(VenueSelectionActivity instance,
      VenueService venueService2) {
    instance.venueService = venueService2;
  }
}
