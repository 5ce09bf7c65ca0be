/*
 * Logs an error through the fragment's logger when a subscription button is clicked and the host
 * activity has no listener; the click is otherwise dropped.
 */
package com.fenverex.tour.ui.preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MissingListenerLogger extends Lambda<Unit> implements Function0<Unit> {

    final SubscriptionDialogFragment fragment;

    @Override
    public Unit invoke() {
        logError();
        return Unit.INSTANCE;
    }

    public final void logError() {
        fragment.logger.error("SubscriptionDialogFragmentListener is null");
    }

    MissingListenerLogger(SubscriptionDialogFragment subscriptionDialogFragment) {
        super(0);
        this.fragment = subscriptionDialogFragment;
    }
}
