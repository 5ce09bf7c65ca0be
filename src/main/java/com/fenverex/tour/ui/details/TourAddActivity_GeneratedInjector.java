package com.fenverex.tour.ui.details;

/**
 * inject() in Hilt_TourAddActivity casts the generated component to this type.
 */
public interface TourAddActivity_GeneratedInjector {
  void injectTourAddActivity(TourAddActivity tourAddActivity);
}
