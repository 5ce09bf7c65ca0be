/*
 * Declares the entry point Hilt_SetMileageActivity.inject() calls on its component to inject the
 * activity.
 */
package com.fenverex.tour.ui;

public interface SetMileageActivity_GeneratedInjector {
  void injectSetMileageActivity(SetMileageActivity setMileageActivity);
}
