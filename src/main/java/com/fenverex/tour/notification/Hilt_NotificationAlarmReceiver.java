/*
 * Base receiver that fills a NotificationAlarmReceiver's injected fields the first time a
 * broadcast arrives, before the subclass handles it. It uses double-checked locking on a volatile
 * flag, so concurrent broadcasts inject at most once.
 */
package com.fenverex.tour.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotificationAlarmReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // The second check under the lock stops a thread that was waiting on it from injecting
        // again.
        if (!injected) {
          ((NotificationAlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationAlarmReceiver((NotificationAlarmReceiver) UnsafeCasts.<NotificationAlarmReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
