package com.fenverex.tour.ui.details;

/**
 * inject() in Hilt_TourDetailActivity casts the generated component to this type.
 */
public interface TourDetailActivity_GeneratedInjector {
  void injectTourDetailActivity(TourDetailActivity tourDetailActivity);
}
