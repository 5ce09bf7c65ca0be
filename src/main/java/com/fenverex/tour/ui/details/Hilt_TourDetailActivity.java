package com.fenverex.tour.ui.details;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import n5.h_2;
import r5.b_2;

/**
 * Injection runs once, from the context-available listener. It fires inside
 * ComponentActivity.onCreate, so fields are set before subclass code after super.onCreate runs.
 */
abstract class Hilt_TourDetailActivity extends AppCompatActivity implements b_2 {
    /** Lazily creates the component manager using double-checked locking. */
    public final n5.a_2 componentManager() {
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
    private volatile n5.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_TourDetailActivity() {
        super();
        // Registered in the constructor, before any lifecycle callback can run.
        _initHiltInternal();
    }

    // Injects the activity once its context becomes available.
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(Context context) {
                Hilt_TourDetailActivity.this.inject();
            }
        });
    }

    /**
     * Override this method in a subtype to provide a custom component manager.
     */
    protected n5.a_2 createComponentManager() {
        return new n5.a_2(this);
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
            ((TourDetailActivity_GeneratedInjector) generatedComponent()).injectTourDetailActivity((TourDetailActivity) r5.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    private h_2 savedStateHandleHolder;

    // Passes the default creation extras to the component's saved-state holder when it asks for them.
    private void initSavedStateHandleHolder() {
        // Skipped when the application doesn't implement b_2. savedStateHandleHolder then stays
        // null, which onDestroy allows for.
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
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
            savedStateHandleHolder.a();
        }
    }
}
