/*
 * Hooks Hilt member injection into the CarDetectionConnectFragment lifecycle. On attach, the host
 * context is wrapped once in a component-aware ContextWrapper, and the fragment is injected
 * through the component held by a lazily built FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views reach this
 * fragment's component, and Hilt's factory wraps the default ViewModel factory. Both onAttach
 * overloads set up the wrapper before inject runs. inject casts this to
 * CarDetectionConnectFragment, so only that subclass may extend this class.
 */
package com.fenverex.tour.ui.cardetection;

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

public abstract class Hilt_CarDetectionConnectFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, built on the first attach or getContext call and then
     * reused; while it is null, onAttach(Activity) treats the attach as the first one.
     */
    private ContextWrapper componentContext;

    /**
     * Read once, together with building componentContext; when true, getContext skips its null
     * early return and hands back the existing wrapper even when the host context is null.
     */
    private boolean disableGetContextFix;

    /** Lazily creates the component manager using double-checked locking. */
    public final FragmentComponentManager componentManager() {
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
     * volatile, so a thread that takes the unlocked fast path sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps injection to a single pass even when both onAttach overloads run for the same attach.
     */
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
        // A retained fragment must not move to another activity. On the first attach
        // wrappedContext is null and the check passes; later, the activity found behind the
        // existing wrapper must be this same instance, or the check fails.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Built only once, so a later attach keeps the first wrapper, which is why
            // onAttach(Activity) compares activities.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Override this method in a subtype to provide a custom component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        // Called at most once, inside the locked block of componentManager.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // inject casts this component to the fragment's injector interface, so the component must
        // implement it.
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
        // Builds the wrapper on demand when getContext runs before onAttach has done so.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the fragment's default factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /** Hooks for the Hilt Fragment injection. */
    @SuppressWarnings("unchecked")
    protected void inject() {
        if (!injected) {
            // Set before injecting, so any later onAttach call returns without injecting again.
            injected = true;
            ((CarDetectionConnectFragment_GeneratedInjector) this.generatedComponent()).injectCarDetectionConnectFragment((CarDetectionConnectFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the inflater, so views inflated for this fragment can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
