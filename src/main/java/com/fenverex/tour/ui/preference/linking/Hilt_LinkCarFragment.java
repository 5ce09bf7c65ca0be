package com.fenverex.tour.ui.preference.linking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import j5.a_2;

import n5.g_2;

import r5.b_2;
import r5.c_2;
import r5.d_2;

/**
 * Base for LinkCarFragment. It injects on attach and serves a component-backed context and
 * inflater.
 */
public abstract class Hilt_LinkCarFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The component context must exist before inject(), and it is created only once.
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Both onAttach overloads can run for one attach. The condition holds on the first attach or
    // when the stored context leads back to this same activity.
    c_2.d(componentContext == null
            || g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  Hilt_LinkCarFragment() {
    super();
  }

  private void initializeComponentContext() {
    // Built only on the first attach. Later attaches reuse it, which is why a different host
    // activity is rejected above.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final g_2 componentManager() {
    // Double-checked locking on a volatile field, so the manager is created at most once across
    // threads.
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
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless disableGetContextFix was set at first attach; then
    // the stored component context is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes repeated attaches and the two onAttach overloads inject only once.
    if (!injected) {
      injected = true;
      ((LinkCarFragment_GeneratedInjector) generatedComponent()).injectLinkCarFragment((LinkCarFragment) d_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so views inflated here get the context from g_2.c instead of the
    // host's plain context.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
