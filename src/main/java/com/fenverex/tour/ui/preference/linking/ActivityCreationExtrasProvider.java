/*
 * Supplies the CreationExtras for a view model scoped to the fragment's host activity. A producer
 * passed in wins when it returns a non-null value; a null producer or a null result falls back to
 * the activity's default extras.
 */
package com.fenverex.tour.ui.preference.linking;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public ActivityCreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras creationExtras;
        if (producer != null) {
            CreationExtras creationExtras1 = (CreationExtras) producer.invoke();
            if (creationExtras1 != null) {
                creationExtras = creationExtras1;
                return creationExtras;
            }
        }

        // ImportTimrDataFragment passes null as the producer, so it always lands here;
        // requireActivity() throws if the fragment is not attached at that moment.
        creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
        return creationExtras;
    }
}
