/*
 * Declares the injection entry point that fills a RecordingStateReceiver's dependencies.
 */
package com.fenverex.tour.location;

public interface RecordingStateReceiver_GeneratedInjector {
  void injectRecordingStateReceiver(RecordingStateReceiver recordingStateReceiver);
}
