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
 * Base for LinkContinueWithUserFragment. It injects on attach and hands out a component-backed
 * context and layout inflater.
 */
public abstract class Hilt_LinkContinueWithUserFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // inject() relies on the component context created just before it, and that context is created
    // only once.
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // One attach can trigger both overloads. The condition accepts only the first attach, or a
    // repeat whose stored context resolves to this same activity.
    c_2.d(componentContext == null
            || g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  Hilt_LinkContinueWithUserFragment() {
    super();
  }

  private void initializeComponentContext() {
    // Created on the first attach and then reused, so attaching to another activity fails the
    // check above.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final g_2 componentManager() {
    // Double-checked locking on a volatile field, so the manager is built at most once even with
    // concurrent callers.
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
    // Returns null when detached, unless disableGetContextFix was set at first attach; then the
    // stored component context is handed back.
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
    // Prevents a second injection when both onAttach overloads fire or the fragment attaches
    // again.
    if (!injected) {
      injected = true;
      ((LinkContinueWithUserFragment_GeneratedInjector) generatedComponent()).injectLinkContinueWithUserFragment((LinkContinueWithUserFragment) d_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the context from g_2.c through the cloned inflater, not
    // the host's plain context.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
