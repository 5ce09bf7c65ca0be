/*
 * Produces the CreationExtras used when the subscription dialog's view model is created. An
 * explicit extras producer wins when it exists and returns non-null; otherwise the extras come
 * from the lazily resolved store owner. It shares the owner lazy with the store and factory
 * producers, so the owner is looked up only once.
 */
package com.fenverex.tour.ui.preference;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProducer extends Lambda implements Function0 {

    final Function0 extrasProducer;
    final Lazy ownerDelegate;

    public CreationExtrasProducer(@Nullable Function0 extrasProducer, @NonNull Lazy ownerDelegate) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerDelegate = ownerDelegate;
    }

    @NonNull
    @Override
    public final CreationExtras invoke() {
        Function0 extrasProducer = this.extrasProducer;
        CreationExtras creationExtras;
        // A null producer, or one that returns null, falls through to the owner.
        // SubscriptionDialogFragment passes null, so its extras always come from the owner.
        if (extrasProducer != null && (creationExtras = (CreationExtras) extrasProducer.invoke()) != null) {
            return creationExtras;
        }
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerDelegate.getValue();
        // Owners without default-factory support get CreationExtras.Empty rather than null.
        return owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
