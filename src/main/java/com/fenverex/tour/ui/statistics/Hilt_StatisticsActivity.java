package com.fenverex.tour.ui.statistics;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import n5.h_2;

import r5.b_2;
import r5.d_2;

/**
 * Base activity that wires dependency injection into StatisticsActivity before its own code runs.
 * Subclasses get their fields from inject(), not from the constructor.
 */
public abstract class Hilt_StatisticsActivity extends AppCompatActivity
  implements b_2 {

  private volatile n5.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private h_2 savedStateHandleHolder;

  Hilt_StatisticsActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * The listener is registered in the constructor so it is in place before onCreate dispatches the
   * context-available callback. That runs injection before onCreate code that follows
   * super.onCreate.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new b.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is only assigned when the application implements b_2, so it can stay null.
    if ((getApplication() instanceof b_2)) {
      savedStateHandleHolder = componentManager().b();

      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application check in initSavedStateHandleHolder failed.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  /**
   * Double-checked locking creates the manager at most once. The field must stay volatile so other
   * threads see it fully built.
   */
  public final n5.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected n5.a_2 createComponentManager() {
    return new n5.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return m5.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes repeated context callbacks inject only once.
    if (!injected) {
      injected = true;
      ((StatisticsActivity_GeneratedInjector) generatedComponent())
          .injectStatisticsActivity((StatisticsActivity) d_2.a(this));
    }
  }

  private boolean injected = false;
}
