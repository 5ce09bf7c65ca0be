package com.fenverex.tour.ui.details;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection runs once, from the context-available listener. It fires inside
 * ComponentActivity.onCreate, so fields are set before subclass code after super.onCreate runs.
 */
public abstract class Hilt_TourFullscreenMapActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /** Lazily creates the component manager using double-checked locking. */
    public final ActivityComponentManager componentManager() {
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
     * volatile so the double-checked read in componentManager() never sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_TourFullscreenMapActivity() {
        super();
        // Registered in the constructor, before any lifecycle callback can run.
        _initHiltInternal();
    }

    // Injects the activity once its context becomes available.
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(Context context) {
                Hilt_TourFullscreenMapActivity.this.inject();
            }
        });
    }

    /**
     * Override this method in a subtype to provide a custom component manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Call Hilt's generated inject method for the activity. This is invoked from the listener
     * registered in {@link #_initHiltInternal}, once the Activity's context is created.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    protected void inject() {
        if (!injected) {
            // Set before the injector call, so any repeated dispatch never injects twice.
            injected = true;
            ((TourFullscreenMapActivity_GeneratedInjector) generatedComponent()).injectTourFullscreenMapActivity((TourFullscreenMapActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    // Passes the default creation extras to the component's saved-state holder when it asks for them.
    private void initSavedStateHandleHolder() {
        // Skipped when the application doesn't implement GeneratedComponentManager.
        // savedStateHandleHolder then stays null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, so the context-available listener has already injected.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application check skipped setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
