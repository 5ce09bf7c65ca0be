/*
 * Injects the service's fields once, in onCreate before super.onCreate. componentManager creates
 * its ServiceComponentManager on first use, and generatedComponent delegates to it.
 */
package com.fenverex.tour.location;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects RecordingForegroundService's fields in onCreate, before super.onCreate, so they are set
 * before any start command is handled.
 */
public abstract class Hilt_RecordingForegroundService extends Service implements GeneratedComponentManager<Object> {
  /**
   * volatile, so the double-checked null test in componentManager sees a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second inject does nothing even if the first call threw.
   */
  private boolean injected = false;

  Hilt_RecordingForegroundService() {
    super();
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

  /**
   * The only place the manager is created; a subclass may override it.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RecordingForegroundService_GeneratedInjector) generatedComponent()).injectRecordingForegroundService((RecordingForegroundService) UnsafeCasts.<RecordingForegroundService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
