/*
 * Supplies the ViewModelProvider factory for the subscription dialog's view model. It prefers the
 * resolved store owner's default factory and otherwise uses the fragment's own default factory.
 * The owner comes from the lazy shared with the store and extras producers.
 */
package com.fenverex.tour.ui.preference;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {

    final Fragment fragment;
    final Lazy ownerDelegate;

    public ViewModelFactoryProducer(@NonNull Fragment fragment, @NonNull Lazy ownerDelegate) {
        super(0);
        this.fragment = fragment;
        this.ownerDelegate = ownerDelegate;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerDelegate.getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
            // An owner without default-factory support, or one returning a null factory, falls
            // back to the fragment; in SubscriptionDialogFragment the owner is the fragment
            // itself.
            if (factory != null) {
                return factory;
            }
        }
        defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
