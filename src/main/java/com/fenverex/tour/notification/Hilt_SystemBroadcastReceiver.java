/*
 * Base receiver that fills a SystemBroadcastReceiver's injected fields on the first broadcast. It
 * uses double-checked locking on a volatile flag, so concurrent broadcasts inject at most once.
 */
package com.fenverex.tour.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SystemBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((SystemBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSystemBroadcastReceiver((SystemBroadcastReceiver) UnsafeCasts.<SystemBroadcastReceiver>unsafeCast(this));
          // The flag is set only after the injector call returns, so a failed injection is tried
          // again on the next broadcast.
          injected = true;
        }
      }
    }
  }
}
