package com.fenverex.tour;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import n5.d_2;
import n5.f_2;

import o5.a_2;

import r5.b_2;

public abstract class Hilt_AppApplication extends Application implements b_2,
    a_2 {
  private final d_2 componentManager;

  private boolean injected = false;

  public Hilt_AppApplication() {
    // The factory builds the singleton component with this application as its context module.
    componentManager = new d_2(new f_2() {
      @Override
      public Object get() {
        return DaggerAppApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(Hilt_AppApplication.this))
            .build();
      }
    });
  }

  public final d_2 componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void customInject(){
    hiltInternalInject();
  }

  protected void hiltInternalInject() {
    // The flag makes injection run only once, so repeated customInject calls never overwrite the
    // fields.
    if (!injected) {
      injected = true;
      ((AppApplication_GeneratedInjector) generatedComponent()).injectAppApplication((AppApplication) r5.d_2.a(this));
    }
  }
}
