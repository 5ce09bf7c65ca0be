/*
 * The constructor adds a listener that runs inject() once the context is available, so
 * NotificationPreferenceActivity's fields are filled before its super.onCreate call returns.
 * inject() reaches the generated component through componentManager(), which lazily creates a
 * single ActivityComponentManager that generatedComponent() shares. After super.onCreate the
 * saved-state holder is fetched and given creation extras when invalid, and onDestroy clears it
 * again. The view model factory is wrapped so Hilt can create view models.
 */
package com.fenverex.tour.ui.preference;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that wires dependency injection into NotificationPreferenceActivity before its own code runs.
 * Subclasses get their fields from inject(), not from the constructor.
 */
public abstract class Hilt_NotificationPreferenceActivity extends AppCompatActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Filled once by double-checked locking in componentManager(); volatile makes the finished
   * manager visible to all threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_NotificationPreferenceActivity() {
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
    // The holder is set only when the application implements GeneratedComponentManagerHolder;
    // otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder gets the activity's default creation extras; a valid holder is left
      // unchanged.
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
    // Null when the application check in initSavedStateHandleHolder failed, so there is nothing to
    // clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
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
    // The returned factory creates the view models Hilt provides and hands other requests to the
    // default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Flipped before the injector call, so any later inject() call, even one made during injection,
   * does nothing.
   */
  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationPreferenceActivity_GeneratedInjector) generatedComponent()).injectNotificationPreferenceActivity(UnsafeCasts.<NotificationPreferenceActivity>unsafeCast(this));
    }
  }
}
