/*
 * Serves as the base application class. It holds the root component through
 * ApplicationComponentManager and injects the application's fields exactly once. onCreate and
 * customInject both lead to hiltInternalInject, and the injected flag turns every later call into
 * a no-op.
 */
package com.fenverex.tour;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.migration.HasCustomInject;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppApplication extends Application implements GeneratedComponentManagerHolder,
    HasCustomInject {
  private final ApplicationComponentManager componentManager;

  private boolean injected = false;

  public Hilt_AppApplication() {
    // The supplier runs only when generatedComponent() is first called, so the component, built
    // with this application as its context, is created on first use rather than in the
    // constructor.
    componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        return DaggerAppApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(Hilt_AppApplication.this))
            .build();
      }
    });
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection happens before super.onCreate(), so a subclass that calls super.onCreate() has its
    // fields set once that call returns.
    hiltInternalInject();
    super.onCreate();
  }

  @Override
  public final void customInject(){
    hiltInternalInject();
  }

  protected void hiltInternalInject() {
    // Setting the flag before injecting means a second call, whether from onCreate or
    // customInject, does nothing.
    if (!injected) {
      injected = true;
      ((AppApplication_GeneratedInjector) generatedComponent()).injectAppApplication((AppApplication) UnsafeCasts.unsafeCast(this));
    }
  }
}
