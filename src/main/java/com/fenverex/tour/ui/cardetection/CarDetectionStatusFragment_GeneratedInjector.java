/*
 * Dagger entry point installed in the fragment component, declaring the method that injects a
 * CarDetectionStatusFragment instance.
 */
package com.fenverex.tour.ui.cardetection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CarDetectionStatusFragment_GeneratedInjector {
  void injectCarDetectionStatusFragment(CarDetectionStatusFragment carDetectionStatusFragment);
}
