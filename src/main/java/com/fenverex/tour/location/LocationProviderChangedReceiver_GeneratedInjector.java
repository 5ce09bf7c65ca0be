package com.fenverex.tour.location;

/**
 * The component from BroadcastReceiverComponentManager is cast to this type to inject
 * LocationProviderChangedReceiver.
 */
public interface LocationProviderChangedReceiver_GeneratedInjector {
  void injectLocationProviderChangedReceiver(LocationProviderChangedReceiver arg0);
}
