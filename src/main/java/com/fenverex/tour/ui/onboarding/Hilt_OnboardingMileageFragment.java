/*
 * Injects OnboardingMileageFragment's dependencies and gives it a context wrapped for its
 * component. Either onAttach overload first builds the wrapper from the host context and then
 * calls inject(), which runs at most once. The wrapper is created only once and is reused on later
 * attaches. It is returned by getContext() and is also used to clone the layout inflater, so views
 * inflated by the fragment see the same wrapped context.
 */
package com.fenverex.tour.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingMileageFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    /** The ContextWrapper for a FragmentComponentManager. */
    private ContextWrapper componentContext;

    /**
     * Volatile for the double-checked locking in componentManager().
     */
    private volatile FragmentComponentManager componentManager;

    /** Lock object used to ensure synchronized access to the {@code #componentManager} object. */
    private final Object componentManagerLock = new Object();

    /**
     * Whether or not the getContext() fix is disabled.
     */
    private boolean disableGetContextFix;

    /**
     * Guards inject() so that attaching through both onAttach overloads injects only once.
     */
    private boolean injected = false;

    Hilt_OnboardingMileageFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext() already returns it while inject()
        // runs.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Passes on the first attach, when the wrapper is still null, or when the fragment is
        // re-attached to the same activity; attaching to a different activity throws
        // IllegalStateException.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Runs only once per fragment instance, so a later attach keeps the first wrapper and its
        // host.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
            // The flag is read once, together with the wrapper, from the same host context.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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
     * Creates the component manager for this fragment.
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
        // Example: after detach, super.getContext() is null. With the fix enabled this returns
        // null; with it disabled it falls through and returns the wrapper kept from the earlier
        // attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector call, so repeated onAttach calls do not inject again.
            injected = true;
            ((OnboardingMileageFragment_GeneratedInjector) generatedComponent())
                    .injectOnboardingMileageFragment(((OnboardingMileageFragment) UnsafeCasts.<OnboardingMileageFragment>unsafeCast(this)));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the fragment's wrapper, so views inflated with it resolve their
        // context through that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
