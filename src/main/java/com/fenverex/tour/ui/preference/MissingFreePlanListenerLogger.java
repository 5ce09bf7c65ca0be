/*
 * Logs an error through the fragment's logger when the free-plan button is clicked but the host
 * activity does not implement the dialog listener; invoking it has no other effect.
 */
package com.fenverex.tour.ui.preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MissingFreePlanListenerLogger extends Lambda<Unit> implements Function0<Unit> {

    final SubscriptionDialogFragment fragment;

    @Override
    public Unit invoke() {
        logError();
        return Unit.INSTANCE;
    }

    public final void logError() {
        fragment.logger.error("SubscriptionDialogFragmentListener is null");
    }

    MissingFreePlanListenerLogger(SubscriptionDialogFragment subscriptionDialogFragment) {
        super(0);
        this.fragment = subscriptionDialogFragment;
    }
}
