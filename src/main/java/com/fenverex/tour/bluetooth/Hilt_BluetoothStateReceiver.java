package com.fenverex.tour.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import n5.e_2;

import r5.d_2;

public abstract class Hilt_BluetoothStateReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  /**
   * Same double-checked pattern as the connect receiver: unlocked check, locked recheck, flag set
   * last.
   */
  protected void inject(final Context context) {
    if (!injected) {
      synchronized (injectedLock) {

        if (!injected) {
          BluetoothStateReceiver_GeneratedInjector injector = ((BluetoothStateReceiver_GeneratedInjector) e_2.a(context));
          injector.injectBluetoothStateReceiver(d_2.a(this));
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
