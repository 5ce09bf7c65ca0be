package com.fenverex.tour.ui.cardetection;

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
 * Base for CarDetectionConnectFragment. Injection runs at most once per instance, and the first
 * attach fixes the component context for the fragment's lifetime.
 */
public abstract class Hilt_CarDetectionConnectFragment extends Fragment implements b_2 {
    private ContextWrapper componentContext;

    /**
     * Set together with componentContext on first initialization. When true, getContext skips its
     * null check and returns componentContext even while detached.
     */
    private boolean disableGetContextFix;

    /** Lazily creates the component manager using double-checked locking. */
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
    /**
     * volatile so the double-checked read in componentManager() never sees a partly built manager
     * from another thread.
     */
    private volatile g_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_CarDetectionConnectFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Inject the Fragment the first time it is attached.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedContext = componentContext;
        // Passes on first attach, when componentContext is still null, or on re-attach to the same
        // activity. componentContext is never reset, so a retained fragment moved to a new
        // activity fails here.
        c_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call sets both fields. Later attaches keep the context wrapped the first
        // time.
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    /**
     * Override this method in a subtype to provide a custom component manager.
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
        // Try calling super.getContext first and ensure its non-null before calling initializeComponentContext
        // since its possible Fragment.getContext may be null and if that is the case, we should
        // return early.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m5.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    /** Hooks for the Hilt Fragment injection. */
    @SuppressWarnings("unchecked")
    protected void inject() {
        if (!injected) {
            // Set before the injector call, so later onAttach calls never inject again, even if
            // the first attempt threw.
            injected = true;
            ((CarDetectionConnectFragment_GeneratedInjector) this.generatedComponent()).injectCarDetectionConnectFragment((CarDetectionConnectFragment) d_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the inflater's settings but binds it to the returned context, so
        // views inflated here see that context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

}
