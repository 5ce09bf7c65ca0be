/*
 * Rebuilds the subscription buttons whenever the view model's offer list changes. A null list
 * means loading and shows the progress view; a non-null list replaces every button. Each offer
 * becomes a SubscriptionButton. In interactive mode a click forwards the offer to the host
 * activity's listener, and in display-only mode buttons ignore clicks.
 */
package com.fenverex.tour.ui.preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.SkuDetails;
import com.fenverex.tour.extensions.google.SkuDetailsKt;
import com.fenverex.tour.ui.viewelements.SubscriptionButton;

import java.util.List;

final class SubscriptionListCallback extends Lambda<Unit> implements Function1<List<SkuDetails>, Unit> {

    final ViewGroup containerSubscriptionButtons;
    final View progressView;
    final FragmentActivity activity;
    final boolean displayOnly;

    final SubscriptionDialogFragment fragment;

    public final Unit invoke(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList == null) {
            containerSubscriptionButtons.removeAllViews();
            progressView.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }
        List<SkuDetails> list = skuDetailsList;
        // Clearing before adding keeps repeated emissions from stacking duplicate buttons; an
        // empty list leaves the container empty with the progress view hidden.
        containerSubscriptionButtons.removeAllViews();
        progressView.setVisibility(View.GONE);
        int index = 0;

        for (Object element : list) {
            int index2 = index + 1;
            // The index only turns negative after integer overflow, which is raised as an
            // exception instead of yielding a wrong index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Example: offers priced 10 and 8 per month give the last button 8 divided by 10. With
            // a single offer, that button is both first and last, so it is compared with itself.
            SkuDetails details = (SkuDetails) element;
            // Only the last button gets a price ratio against another list entry
            View childView = (index == CollectionsKt.getLastIndex(list))
                    ? new SubscriptionButton(activity, details, SkuDetailsKt.getPricePerMonth(details) / SkuDetailsKt.getPricePerMonth((SkuDetails) CollectionsKt.first(list)))
                    : new SubscriptionButton(activity, details);
            if (!displayOnly) {
                // Each iteration captures its own offer, so each button reports its own
                // SkuDetails.
                childView.setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(details, "$subscriptionItem");
                    SubscriptionDialogFragment.SubscriptionDialogFragmentListener listener = fragment.getListener();
                    if (listener != null) {
                        listener.onSubscriptionButtonClicked(fragment, details);
                    } else {
                        new MissingListenerLogger(fragment).invoke();
                    }
                });
            } else {
                childView.setClickable(false);
            }
            containerSubscriptionButtons.addView(childView);
            index = index2;
        }
        return Unit.INSTANCE;
    }

    SubscriptionListCallback(ViewGroup viewGroup, View view, FragmentActivity fragmentActivity, boolean z, SubscriptionDialogFragment subscriptionDialogFragment) {
        super(1);
        this.containerSubscriptionButtons = viewGroup;
        this.progressView = view;
        this.activity = fragmentActivity;
        this.displayOnly = z;
        this.fragment = subscriptionDialogFragment;
    }
}
