/*
 * Shows or hides the missing-subscription warning as the fragment's no-subscription flag changes;
 * the fragment wraps it in a FunctionObserver and observes it with the view lifecycle.
 */
package com.fenverex.tour.ui.preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.TextView;

import com.fenverex.tour.R;

final class ErrorCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    final TextView errorText;

    final SubscriptionDialogFragment fragment;

    public final Unit invoke(Boolean bool) {
        // Only an exact TRUE shows the warning; FALSE and null both hide it.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            TextView textView = errorText;
            SubscriptionDialogFragment subscriptionDialogFragment = fragment;
            // The warning is formatted with the URL from getTimrUrl on the injected preferences,
            // and getPreferences throws if they are not yet set.
            textView.setText(subscriptionDialogFragment.getString(
                    R.string.missing_subscription_warning,
                    subscriptionDialogFragment.getPreferences().getTimrUrl()
            ));
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    ErrorCallback(TextView textView, SubscriptionDialogFragment subscriptionDialogFragment) {
        super(1);
        this.errorText = textView;
        this.fragment = subscriptionDialogFragment;
    }
}
