/*
 * Writes the tracking service into the receiver's public field; it is called through the generated
 * injector during injection.
 */
package com.fenverex.tour.bluetooth;

import com.fenverex.tour.location.TrackingService;

public abstract class BluetoothConnectBroadCastReceiver_MembersInjector {
  public static void injectTrackingService(BluetoothConnectBroadCastReceiver instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
