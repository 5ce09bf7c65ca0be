/*
 * Base fragment that wires Hilt injection into LinkCategoriesFragment. On attach through either
 * overload it wraps the host context once and then injects once. The wrapper serves as the
 * fragment's context and as the context of its cloned layout inflater. A lazily created component
 * manager, guarded by a lock, supplies generatedComponent, which inject casts to the generated
 * injector.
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

public abstract class Hilt_LinkCategoriesFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Set on first attach and never reset, so later getContext calls see the same wrapper.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the host context when the wrapper is made; true lets getContext return the wrapper
   * after detach.
   */
  private boolean disableGetContextFix;

  /**
   * Prevents a second injection, since both attach paths reach inject.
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
    // Throws if the fragment is attached again to a different activity than the one its existing
    // componentContext wraps.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  Hilt_LinkCategoriesFragment() {
    super();
  }

  private void initializeComponentContext() {
    // A null check makes this idempotent; the first caller's host context is the one kept.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final FragmentComponentManager componentManager() {
    // The outer check avoids locking on every call, and the inner one stops two threads from both
    // creating a manager.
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
    // The fragment is detached and the fix is on, so this matches the framework's null. If the fix
    // is disabled, it falls through and returns the kept wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the framework's default factory to Hilt's wrapper for it to build on.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is raised before the injector call, so a repeat call is a no-op.
      injected = true;
      ((LinkCategoriesFragment_GeneratedInjector) generatedComponent()).injectLinkCategoriesFragment((LinkCategoriesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning gives views inflated by this fragment the context from
    // FragmentComponentManager.createContextWrapper rather than the host's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
