package com.fenverex.timr.api.model;

import H5.g_2;
import H5.m_2;

import java.io.Serializable;

/**
 * Subscription details. inAppPurchaseVendor and subscriptionId go to m_2.g; status and the error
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
     * Bits 4, 8 and 64 match the third, fourth and seventh parameters and set errorId, errorText
     * and cancellationReason to null. No other bit is read, so status and autoRenewing are always
     * taken as passed.
     */
    public Subscription(String inAppPurchaseVendor, String subscriptionId, String errorId, String errorText, Status status, boolean autoRenewing, String cancellationReason, int mask, g_2 marker) {
        this(inAppPurchaseVendor, subscriptionId, (mask & 4) != 0 ? null : errorId, (mask & 8) != 0 ? null : errorText, status, autoRenewing, (mask & 64) != 0 ? null : cancellationReason);
    }

    public Subscription(String inAppPurchaseVendor, String subscriptionId, String errorId, String errorText, Status status, boolean autoRenewing, String cancellationReason) {
        m_2.g(inAppPurchaseVendor, "inAppPurchaseVendor");
        m_2.g(subscriptionId, "subscriptionId");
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
