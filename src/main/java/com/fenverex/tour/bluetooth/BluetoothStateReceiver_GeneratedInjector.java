/*
 * Injection entry point that Hilt_BluetoothStateReceiver casts its component to.
 */
package com.fenverex.tour.bluetooth;

public interface BluetoothStateReceiver_GeneratedInjector {
  void injectBluetoothStateReceiver(BluetoothStateReceiver bluetoothStateReceiver);
}
