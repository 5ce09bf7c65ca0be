package com.fenverex.tour.ui.details;

/**
 * inject() in Hilt_TourFullscreenMapActivity casts the generated component to this type.
 */
public interface TourFullscreenMapActivity_GeneratedInjector {
  void injectTourFullscreenMapActivity(TourFullscreenMapActivity tourFullscreenMapActivity);
}
