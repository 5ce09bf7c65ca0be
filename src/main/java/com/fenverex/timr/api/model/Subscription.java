/*
 * Serializable record of a subscription's purchase vendor, id, status, auto-renew flag and
 * optional error and cancellation details. The mask constructor fills defaults for three optional
 * strings and forwards to the main constructor, which checks the two required ids.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Subscription details. inAppPurchaseVendor and subscriptionId go to Intrinsics.checkNotNullParameter; status and the error
 * and cancellation fields may be null.
 */
public final class Subscription implements Serializable {
    private final boolean autoRenewing;
    private final String cancellationReason;
    private final String errorId;
    private final String errorText;
    private final String inAppPurchaseVendor;
    private final Status status;
    private final String subscriptionId;

    /**
     * Only bits 4, 8 and 64 are read, setting errorId, errorText and cancellationReason to null;
     * vendor, id, status and autoRenewing always pass through unchanged. Example: mask 76 (4 + 8 +
     * 64) clears all three optional strings.
     */
    public Subscription(String inAppPurchaseVendor, String subscriptionId, String errorId, String errorText, Status status, boolean autoRenewing, String cancellationReason, int mask, DefaultConstructorMarker marker) {
        this(inAppPurchaseVendor, subscriptionId, (mask & 4) != 0 ? null : errorId, (mask & 8) != 0 ? null : errorText, status, autoRenewing, (mask & 64) != 0 ? null : cancellationReason);
    }

    /**
     * The checks run before any assignment, so a null vendor or id stops construction with no
     * field set.
     */
    public Subscription(String inAppPurchaseVendor, String subscriptionId, String errorId, String errorText, Status status, boolean autoRenewing, String cancellationReason) {
        Intrinsics.checkNotNullParameter(inAppPurchaseVendor, "inAppPurchaseVendor");
        Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
        this.inAppPurchaseVendor = inAppPurchaseVendor;
        this.subscriptionId = subscriptionId;
        this.errorId = errorId;
        this.errorText = errorText;
        this.status = status;
        this.autoRenewing = autoRenewing;
        this.cancellationReason = cancellationReason;
    }

    public final boolean getAutoRenewing() {
        return this.autoRenewing;
    }

    public final String getCancellationReason() {
        return this.cancellationReason;
    }

    public final String getErrorId() {
        return this.errorId;
    }

    public final String getErrorText() {
        return this.errorText;
    }

    public final String getInAppPurchaseVendor() {
        return this.inAppPurchaseVendor;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final String getSubscriptionId() {
        return this.subscriptionId;
    }
}
