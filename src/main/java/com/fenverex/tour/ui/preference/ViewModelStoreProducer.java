/*
 * Supplies the ViewModelStore that holds the dialog's view model, taken from the shared owner
 * lazy. The first call forces that lazy, and later calls reuse the resolved owner.
 */
package com.fenverex.tour.ui.preference;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProducer extends Lambda implements Function0 {

    final Lazy ownerDelegate;

    public ViewModelStoreProducer(@NonNull Lazy ownerDelegate) {
        super(0);
        this.ownerDelegate = ownerDelegate;
    }

    @NonNull
    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) ownerDelegate.getValue()).getViewModelStore();
    }
}
