/*
 * Turns any producer of a store owner into a typed ViewModelStoreOwner supplier;
 * SubscriptionDialogFragment wraps it in a lazy so the owner is produced only once.
 */
package com.fenverex.tour.ui.preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProducer extends Lambda implements Function0 {

    final Function0 ownerProducer;

    public ViewModelStoreOwnerProducer(@NonNull Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @NonNull
    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
