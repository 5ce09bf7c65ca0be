/*
 * Declares the single method through which a VenueEditActivity receives its injected members.
 */
package com.fenverex.tour.ui.venue;

public interface VenueEditActivity_GeneratedInjector {
  void injectVenueEditActivity(VenueEditActivity venueEditActivity);
}
