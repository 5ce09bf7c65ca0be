package com.fenverex.tour.ui.preference.linking;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import n5.h_2;

import r5.b_2;
import r5.d_2;

/**
 * Base for LinkActivity. It injects the activity as soon as a context is available and routes
 * view-model creation through its component.
 */
public abstract class Hilt_LinkActivity extends AppCompatActivity implements b_2 {
  private volatile n5.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private h_2 savedStateHandleHolder;

  private boolean injected = false;

  Hilt_LinkActivity() {
    // The listener is registered in the constructor so that inject() runs during super.onCreate,
    // before any code a subclass places after that call.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is set up only when the application implements b_2. Otherwise
    // savedStateHandleHolder stays null and onDestroy skips it.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final n5.a_2 componentManager() {
    // Double-checked locking. The field is volatile so a thread reading it outside the lock never
    // sees a partly built manager.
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
   * Creates the component manager. Override this method to return a custom
   * component manager.
   */
  protected n5.a_2 createComponentManager() {
    return new n5.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return m5.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag keeps a repeated context callback from injecting a second time.
    if (!injected) {
      injected = true;
      ((LinkActivity_GeneratedInjector) generatedComponent()).injectLinkActivity((LinkActivity) d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // By this point super.onCreate has already dispatched the context callback, so injection is
    // done.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application check failed or onCreate never reached initSavedStateHandleHolder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
