/*
 * Injects OnboardingActivity's dependencies and gives it Hilt-aware view model creation. The
 * constructor registers a context-available listener that calls inject(), and the injected flag
 * makes sure this happens at most once. The component manager is created lazily on first use and
 * shared by injection and generatedComponent(). onCreate prepares the saved-state holder only when
 * the application is itself a component manager, and onDestroy clears that holder.
 */
package com.fenverex.tour.ui.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread reading it outside the lock sees either null or a fully built
     * manager, which the double-checked locking in componentManager() relies on.
     */
    private volatile ActivityComponentManager componentManager;

    /** Lock object used to ensure synchronized access to the {@code #componentManager} object. */
    private final Object componentManagerLock = new Object();

    /**
     * Set only in onCreate, and only when the application implements GeneratedComponentManager;
     * otherwise it stays null, which is why onDestroy checks for null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    Hilt_OnboardingActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires when the activity's context becomes available during onCreate, so the
        // injected fields are set before OnboardingActivity's onCreate continues past its super
        // call and reads notificationController.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets the activity's default creation extras so that view models
            // can still build their saved state.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // The check outside the lock skips locking once the manager exists; the second check
        // inside the lock stops two threads from each creating one.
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
     * Creates the component manager for this activity.
     */
    protected ActivityComponentManager createComponentManager() {
        // Overridable hook, called at most once through componentManager().
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so plain view models still fall back to the default creation
        // path.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector call, so a second call to inject(), even one
            // made during injection, does nothing.
            injected = true;
            ((OnboardingActivity_GeneratedInjector) generatedComponent())
                    .injectOnboardingActivity(((OnboardingActivity) UnsafeCasts.<OnboardingActivity>unsafeCast(this)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already injected the
        // activity.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
