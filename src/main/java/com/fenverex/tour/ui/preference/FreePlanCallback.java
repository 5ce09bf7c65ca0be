/*
 * Reacts to the free-allowed flag by showing or hiding the free-plan block in the subscription
 * dialog. When the block is shown, the display-only argument decides its form: either a passive
 * label for the current plan, or a clickable choice that reports to the host activity through the
 * fragment's listener and logs instead when the activity does not implement it.
 */
package com.fenverex.tour.ui.preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.TextView;

import com.fenverex.tour.R;

final class FreePlanCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    final View containerFreePlan;
    final boolean displayOnly;
    final TextView captionFreePlan;
    final TextView titleFreePlan;
    final View buttonFreePlan;

    final SubscriptionDialogFragment fragment;

    public final Unit invoke(Boolean bool) {
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            containerFreePlan.setVisibility(View.VISIBLE);
            // Display-only mode drops the caption, labels the block as the current plan and turns
            // off clicks, so no listener is attached.
            if (displayOnly) {
                captionFreePlan.setVisibility(View.GONE);
                titleFreePlan.setText(R.string.current_free_plan);
                buttonFreePlan.setClickable(false);
            } else {
                captionFreePlan.setVisibility(View.VISIBLE);
                titleFreePlan.setText(R.string.free_plan);
                // The listener is looked up on each click, not at bind time, so it reflects
                // whatever activity the fragment is attached to at that moment.
                buttonFreePlan.setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    SubscriptionDialogFragment.SubscriptionDialogFragmentListener listener = fragment.getListener();
                    if (listener != null) {
                        listener.onSelectFreePlanClicked(fragment);
                    } else {
                        new MissingFreePlanListenerLogger(fragment).invoke();
                    }
                });
            }
        } else {
            // Null is treated like FALSE here.
            containerFreePlan.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    FreePlanCallback(View view, boolean z, TextView textView, TextView textView2, View view2, SubscriptionDialogFragment subscriptionDialogFragment) {
        super(1);
        this.containerFreePlan = view;
        this.displayOnly = z;
        this.captionFreePlan = textView;
        this.titleFreePlan = textView2;
        this.buttonFreePlan = view2;
        this.fragment = subscriptionDialogFragment;
    }
}
