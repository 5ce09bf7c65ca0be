/*
 * Base fragment that wires Hilt injection into LinkCarFragment. Either onAttach overload first
 * builds a context wrapper around the host context, then injects once. That wrapper is what
 * getContext returns and what onGetLayoutInflater clones the inflater with. The component manager
 * is made lazily under a lock and backs generatedComponent and inject.
 */
package com.fenverex.tour.ui.preference.linking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LinkCarFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on first attach and kept afterwards, including across later detaches.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Captured with componentContext; when true, getContext keeps returning the wrapper even after
   * the framework context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call inject, and this flag keeps the injection to a single run.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only to the same activity that componentContext already wraps;
    // otherwise this throws.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  Hilt_LinkCarFragment() {
    super();
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper, so later calls, including those from getContext,
    // reuse it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock after creation, and the locked one
    // prevents duplicate managers.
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
   * Creates the component manager. Override this method to return a custom component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached with disableGetContextFix false: null, as the framework reports. With it true, the
    // wrapper from an earlier attach is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's wrapper gets the framework's default factory to build on.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flagged before injecting, so the second onAttach call does nothing.
      injected = true;
      ((LinkCarFragment_GeneratedInjector) generatedComponent()).injectLinkCarFragment((LinkCarFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so views inflated here get the context from
    // FragmentComponentManager.createContextWrapper instead of the host's plain context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
