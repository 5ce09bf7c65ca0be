/*
 * Base receiver for BluetoothStateReceiver that performs injection on the first onReceive, using
 * the component obtained from the context. The flag is set only after injection returns, so if
 * injection throws, the next broadcast tries again. Once the flag is set, later broadcasts skip
 * both the lock and the component lookup.
 */
package com.fenverex.tour.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BluetoothStateReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  protected void inject(final Context context) {
    if (!injected) {
      synchronized (injectedLock) {

        if (!injected) {
          BluetoothStateReceiver_GeneratedInjector injector = ((BluetoothStateReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context));
          injector.injectBluetoothStateReceiver(UnsafeCasts.unsafeCast(this));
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
