/*
 * Joins a subscription id and a purchase token into one colon-separated string; for example
 * ("sub1", "tok9") yields "sub1:tok9".
 */
package com.fenverex.tour.api.timr.json.model;

import kotlin.jvm.internal.Intrinsics;

public final class Purchase {
    private final String subscriptionData;

    public Purchase(String subscriptionId, String purchaseToken) {
        // Both arguments are required; a null one throws before any field is set.
        Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        this.subscriptionData = subscriptionId + ":" + purchaseToken;
    }

    public final String getSubscriptionData() {
        return this.subscriptionData;
    }

    @Override
    public String toString() {
        return "Purchase(" + this.subscriptionData + ")";
    }
}
