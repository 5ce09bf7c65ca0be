/*
 * Returns the fragment it was built with on every call; SubscriptionDialogFragment passes itself,
 * so it serves as its own view model store owner.
 */
package com.fenverex.tour.ui.preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class FragmentOwnerProducer extends Lambda implements Function0 {

    final Fragment fragment;

    public FragmentOwnerProducer(@NonNull Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
