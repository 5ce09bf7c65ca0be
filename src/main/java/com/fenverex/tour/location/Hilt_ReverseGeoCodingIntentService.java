/*
 * Gives ReverseGeoCodingIntentService its fields through a ServiceComponentManager, which is
 * created lazily on first use and then kept for the service's lifetime. onCreate calls inject,
 * which gets the component from generatedComponent, casts it to the injector interface and passes
 * in this service.
 */
package com.fenverex.tour.location;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects ReverseGeoCodingIntentService's fields in onCreate, before super.onCreate, so they are
 * set before any intent is handled.
 */
public abstract class Hilt_ReverseGeoCodingIntentService extends IntentService implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ReverseGeoCodingIntentService(String name) {
    super(name);
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * second null check inside the lock keeps two threads from both creating one.
   */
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
      // The flag is set before injecting, so a repeated call injects nothing.
      injected = true;
      ((ReverseGeoCodingIntentService_GeneratedInjector) generatedComponent()).injectReverseGeoCodingIntentService((ReverseGeoCodingIntentService) UnsafeCasts.<ReverseGeoCodingIntentService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
