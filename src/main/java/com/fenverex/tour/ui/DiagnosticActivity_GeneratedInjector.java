/*
 * Declares the entry point that Hilt_DiagnosticActivity.inject() calls on its component to inject
 * the activity.
 */
package com.fenverex.tour.ui;

public interface DiagnosticActivity_GeneratedInjector {
  void injectDiagnosticActivity(DiagnosticActivity diagnosticActivity);
}
