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
 * Base for LinkCategoriesFragment. It injects on attach and supplies a component-backed context
 * and layout inflater.
 */
public abstract class Hilt_LinkCategoriesFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The component context has to be initialized before inject(), and that happens only once.
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // One attach may call both overloads. The condition passes only on first attach or when the
    // stored context resolves to the same activity.
    c_2.d(componentContext == null
            || g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  Hilt_LinkCategoriesFragment() {
    super();
  }

  private void initializeComponentContext() {
    // Created only on first attach and kept afterwards, so a later attach to another activity is
    // refused above.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final g_2 componentManager() {
    // Double-checked locking. volatile guarantees other threads see the manager only once it is
    // fully constructed.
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
    // Null while detached, unless disableGetContextFix was set when first attached, in which case
    // the stored component context is returned.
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
    // Guarded so the two onAttach overloads and any reattach inject at most once.
    if (!injected) {
      injected = true;
      ((LinkCategoriesFragment_GeneratedInjector) generatedComponent()).injectLinkCategoriesFragment((LinkCategoriesFragment) d_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning gives views inflated by this fragment the context from g_2.c rather than the host's
    // own.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
