/*
 * Base activity that gives SignupActivity Hilt injection. A listener added in the constructor
 * calls inject once the activity's context exists, and inject fills fields through
 * SignupActivity_GeneratedInjector a single time. After super.onCreate the saved-state holder is
 * taken from the lazily built component manager, and onDestroy clears it if it was ever obtained.
 * generatedComponent and initSavedStateHandleHolder both go through componentManager, so they
 * share one manager.
 */
package com.fenverex.tour.ui.preference.signup;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SignupActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile because componentManager reads it outside the lock before deciding whether
   * to synchronize.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Makes injection happen at most once per activity instance.
   */
  private boolean injected = false;

  Hilt_SignupActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is only set up when the application implements GeneratedComponentManager;
    // otherwise onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the activity's default creation extras, and a valid one is
      // left untouched.
      if (savedStateHandleHolder.isInvalid()) {
          savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    // The first test avoids locking on every call. The second, made under the lock, ensures that
    // only one manager is ever assigned when threads race.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's activity factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is raised before calling into the component, so a nested or repeated inject call
      // cannot inject again.
      injected = true;
      (( SignupActivity_GeneratedInjector) generatedComponent()).injectSignupActivity((SignupActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate, so the holder is set up once the base activity has been
    // created.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
