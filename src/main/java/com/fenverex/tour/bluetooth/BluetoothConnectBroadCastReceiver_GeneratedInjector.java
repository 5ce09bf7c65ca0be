/*
 * Injection entry point that the Hilt base receiver casts its component to.
 */
package com.fenverex.tour.bluetooth;

public interface BluetoothConnectBroadCastReceiver_GeneratedInjector {
  void injectBluetoothConnectBroadCastReceiver(BluetoothConnectBroadCastReceiver bluetoothConnectBroadCastReceiver);
}
