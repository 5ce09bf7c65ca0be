/*
 * Base fragment that injects SignupIdentifierFragment's fields once it is attached. Both onAttach
 * overloads build a context wrapper tied to this fragment and then call inject, which fills fields
 * through SignupIdentifierFragment_GeneratedInjector on its first call only. getContext returns
 * that same wrapper, and onGetLayoutInflater binds the layout inflater to a wrapper, so code and
 * views in the fragment work with Hilt-aware contexts rather than the host's raw one. The
 * component manager is created lazily under a lock.
 */
package com.fenverex.tour.ui.preference.signup;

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

public abstract class Hilt_SignupIdentifierFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once on first attach and kept for the fragment's lifetime, and both getContext and the
   * attach check read it.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * The androidx onAttach(Context) forwards to onAttach(Activity) when the host is an activity, so
   * both overrides can run for one attach. This flag and the null check on componentContext keep
   * that to one injection and one wrapper.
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
    ContextWrapper wrappedActivity = componentContext;
    // Rejects a later attach to a different activity, because the wrapper kept from the first
    // attach would otherwise stay bound to the old activity.
    Preconditions.checkState(
      wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
      "onAttach called multiple times with different Context! " +
          "Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    inject();
  }

  Hilt_SignupIdentifierFragment() {
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper, so repeated calls from onAttach or getContext reuse
    // the same instance.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read here while the raw context is available, and getContext consults it
      // afterwards.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While the raw context is null, as when detached, null is returned unless the fix flag
    // reports itself disabled. With the flag disabled, the stored wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The unlocked check is cheap once the manager exists, and the locked
    // check prevents two managers when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the delegate for Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before the injection call, so the second onAttach path and any re-entrant call skip
      // injection.
      injected = true;
      (( SignupIdentifierFragment_GeneratedInjector) generatedComponent()).injectSignupIdentifierFragment((SignupIdentifierFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views are inflated through a clone bound to the context from
    // FragmentComponentManager.createContextWrapper, not the raw inflater's context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
