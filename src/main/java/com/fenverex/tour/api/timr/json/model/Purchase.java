package com.fenverex.tour.api.timr.json.model;

import H5.m_2;

public final class Purchase {
    private final String subscriptionData;

    /**
     * The two values are joined as "subscriptionId:purchaseToken". A colon inside subscriptionId
     * would make splitting the result ambiguous.
     */
    public Purchase(String subscriptionId, String purchaseToken) {
        m_2.g(subscriptionId, "subscriptionId");
        m_2.g(purchaseToken, "purchaseToken");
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
