package com.fenverex.tour.ui.timeline;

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
 * Base fragment that supplies an injecting Context and layout inflater to TimelineFragment, and
 * injects it on attach.
 */
public abstract class Hilt_TimelineFragment extends Fragment implements b_2 {

  @Deprecated
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails when the fragment is re-attached to a different activity than the one its component
    // context was built from. Retained fragments would hit this.
    c_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached, this returns null, like Fragment.getContext, unless the flag read at attach
    // time is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Built once and reused on every later attach and getContext call.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  public final g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the component context gives views inflated by this fragment that
    // context.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Both onAttach overloads call this; the flag keeps injection to one run.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TimelineFragment_GeneratedInjector) generatedComponent()).injectTimelineFragment((TimelineFragment) d_2.a(this));
    }
  }

  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;
}
