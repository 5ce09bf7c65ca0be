/*
 * Provides Hilt injection for StatisticsActivity. The constructor registers a listener that calls
 * inject() once the activity's context is available. inject() gets the component through the
 * lazily created componentManager() and passes the activity to the component's injector interface,
 * once per instance. onCreate then takes a SavedStateHandleHolder from the component manager, but
 * only when the application is a GeneratedComponentManager, and onDestroy clears it. The ViewModel
 * factory is wrapped so view models can come from the component.
 */
package com.fenverex.tour.ui.statistics;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_StatisticsActivity extends AppCompatActivity
  implements GeneratedComponentManagerHolder {

  /**
   * Built on first use by componentManager(); volatile so the double-checked lock there hands
   * other threads a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * The listener registered here runs when the context becomes available, so injected fields are
   * set before subclass code after super.onCreate uses them.
   */
  Hilt_StatisticsActivity() {
    super();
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
    // The holder is only assigned when the application implements GeneratedComponentManager, so it
    // can stay null.
    if ((getApplication() instanceof GeneratedComponentManager)) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

      // An invalid holder is given the activity's default creation extras so saved-state handles
      // can be created from them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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
    // Null when onCreate skipped the assignment because the application is not a
    // GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Double-checked locking: the unlocked read avoids synchronizing after creation, and the second
   * check inside the lock stops two threads from each creating a manager.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory rather than replacing it, so the activity's default factory is
    // still passed along.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes repeat calls do nothing, so fields are injected once per activity instance.
    if (!injected) {
      injected = true;
      ((StatisticsActivity_GeneratedInjector) generatedComponent())
          .injectStatisticsActivity((StatisticsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;
}
