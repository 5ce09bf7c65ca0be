/*
 * Base receiver that injects dependencies into BluetoothConnectBroadCastReceiver the first time
 * onReceive is called. The component is taken from the receiving context and cast to the generated
 * injector interface, which fills the subclass's fields.
 */
package com.fenverex.tour.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BluetoothConnectBroadCastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  protected void inject(final Context context) {
    // Double-checked: the volatile flag skips the lock once set, and the second check under the
    // lock stops two threads from injecting twice.
    if (!injected) {
      synchronized (injectedLock) {

        if (!injected) {
          BluetoothConnectBroadCastReceiver_GeneratedInjector injector = ((BluetoothConnectBroadCastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context));
          injector.injectBluetoothConnectBroadCastReceiver(UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @Override
  public
void onReceive(final Context context, Intent intent) {
    inject(context);
  }
}
