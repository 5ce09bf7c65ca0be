package com.fenverex.tour.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects RecordingStateReceiver's fields on the first onReceive, because a receiver only gets a
 * Context there. Subclasses must call super.onReceive before using those fields.
 */
public abstract class Hilt_RecordingStateReceiver extends BroadcastReceiver {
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
          ((RecordingStateReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectRecordingStateReceiver((RecordingStateReceiver) UnsafeCasts.<RecordingStateReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
