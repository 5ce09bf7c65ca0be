package com.fenverex.tour.service;

/**
 * Contract that the service component is cast to so it can fill a SyncIntentService's fields.
 */
public interface SyncIntentService_GeneratedInjector {
  void injectSyncIntentService(SyncIntentService arg0);
}
