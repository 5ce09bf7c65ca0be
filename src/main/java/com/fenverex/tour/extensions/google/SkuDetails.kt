package com.fenverex.tour.extensions.google

import com.android.billingclient.api.SkuDetails
import java.util.Currency

/**
 * The price as a number, e.g. 49.99 for a price of 49,990,000 micros.
 */
fun SkuDetails.getDoublePrice(): Double = priceAmountMicros / 1_000_000.0

/**
 * The price spread over the months of the subscription period (P1M, P3M, P6M, P1Y).
 */
val SkuDetails.pricePerMonth: Double
    get() {
        val months = when (subscriptionPeriod) {
            "P3M" -> 3
            "P6M" -> 6
            "P1Y" -> 12
            else -> 1
        }
        return getDoublePrice() / months
    }

/**
 * The currency symbol of the price, e.g. "€" for EUR.
 */
val SkuDetails.currency: String
    get() = Currency.getInstance(priceCurrencyCode).symbol
