package com.fenverex.tour.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects LocationProviderChangedReceiver's fields on the first onReceive, because a receiver only
 * gets a Context there. Subclasses must call super.onReceive before using those fields.
 */
public abstract class Hilt_LocationProviderChangedReceiver extends BroadcastReceiver {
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
          ((LocationProviderChangedReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocationProviderChangedReceiver((LocationProviderChangedReceiver) UnsafeCasts.<LocationProviderChangedReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
