package com.fenverex.tour.ui.details;

/**
 * inject() in Hilt_TourEditActivity casts the generated component to this type.
 */
public interface TourEditActivity_GeneratedInjector {
  void injectTourEditActivity(TourEditActivity tourEditActivity);
}
