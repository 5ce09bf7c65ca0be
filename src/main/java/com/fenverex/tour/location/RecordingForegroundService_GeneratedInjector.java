/*
 * Declares the injection entry point that fills a RecordingForegroundService's dependencies.
 */
package com.fenverex.tour.location;

public interface RecordingForegroundService_GeneratedInjector {
  void injectRecordingForegroundService(RecordingForegroundService recordingForegroundService);
}
