/*
 * Base service that lazily builds a component manager and injects SyncIntentService's fields in
 * onCreate. The manager is created once under a lock. generatedComponent delegates to it, and
 * inject casts that component to SyncIntentService_GeneratedInjector to fill the fields.
 */
package com.fenverex.tour.service;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SyncIntentService extends IntentService implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SyncIntentService(String name) {
    super(name);
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a second call does nothing, even if the first
      // one threw.
      injected = true;
      ((SyncIntentService_GeneratedInjector) generatedComponent()).injectSyncIntentService((SyncIntentService) UnsafeCasts.<SyncIntentService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are filled before any intent is handled.
    inject();
    super.onCreate();
  }
}
