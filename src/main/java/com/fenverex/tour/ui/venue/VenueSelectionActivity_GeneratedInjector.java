/*
 * Declares the single method through which a VenueSelectionActivity receives its injected members.
 */
package com.fenverex.tour.ui.venue;

public interface VenueSelectionActivity_GeneratedInjector {
  void injectVenueSelectionActivity(VenueSelectionActivity venueSelectionActivity);
}
