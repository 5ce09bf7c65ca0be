package com.fenverex.tour.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play Store's billing service (the Play Store is not on this device): the service the billing
 * library binds to (intent {@value #BIND}, package {@value #PACKAGE}) and calls through its binder interface
 * {@value #INTERFACE}, answering the calls the library makes for the app's own (setup, SKU details, owned purchases,
 * purchase, acknowledgement). It sells the subscriptions of its own table below, holds no purchases and takes no
 * payment: a purchase is answered unpaid ({@code ERROR}), which the library reports to the app's
 * {@code onPurchasesUpdated}; an acknowledgement finds no purchase ({@code ITEM_NOT_OWNED}). Installed on each
 * device by {@link Device}, as the Play Store is present on a device.
 */
public final class PlayStoreBilling extends Binder {

    static final String PACKAGE = "com.android.vending";
    static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    static final String INTERFACE = "com.android.vending.billing.IInAppBillingService";

    // the library's transactions, by the codes its binder calls send
    private static final int IS_BILLING_SUPPORTED = 1;
    private static final int GET_BUY_INTENT = 8;
    private static final int GET_PURCHASES = 11;
    private static final int GET_SKU_DETAILS = 901;
    private static final int ACKNOWLEDGE_PURCHASE = 902;

    /** Subscriptions sold here: id, title, description, price in micros (EUR), period. */
    private static final Object[][] SUBSCRIPTIONS = {
            {"tour_monthly", "Monthly (Drive Log)", "Monthly plan", 4_990_000L, "P1M"},
            {"tour_yearly", "Yearly (Drive Log)", "Yearly plan", 39_990_000L, "P1Y"},
    };

    /** Puts the service on the device: found for the billing intent, and bound with this binder. */
    static void install(Application app) {
        ComponentName service = new ComponentName(PACKAGE, "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(BIND));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND).setPackage(PACKAGE).setComponent(service), service, new PlayStoreBilling());
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IS_BILLING_SUPPORTED && code != GET_BUY_INTENT && code != GET_PURCHASES
                && code != GET_SKU_DETAILS && code != ACKNOWLEDGE_PURCHASE) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(INTERFACE);
        data.readInt();  // the billing API version
        data.readString();  // the app's package
        reply.writeNoException();
        if (code == IS_BILLING_SUPPORTED) {
            reply.writeInt(BillingResponseCode.OK);
            return true;
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BillingResponseCode.OK);
        if (code == GET_SKU_DETAILS) {
            data.readString();  // the type (subs)
            ArrayList<String> details = new ArrayList<>();
            for (String id : data.readTypedObject(Bundle.CREATOR).getStringArrayList("ITEM_ID_LIST")) {
                for (Object[] subscription : SUBSCRIPTIONS) {
                    if (subscription[0].equals(id)) {
                        details.add(details(subscription));
                    }
                }
            }
            answer.putStringArrayList("DETAILS_LIST", details);
        } else if (code == GET_PURCHASES) {
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        } else if (code == GET_BUY_INTENT) {
            answer.putInt("RESPONSE_CODE", BillingResponseCode.ERROR);
            answer.putString("DEBUG_MESSAGE", "Not paid: no payment can be made here.");
        } else {
            answer.putInt("RESPONSE_CODE", BillingResponseCode.ITEM_NOT_OWNED);
            answer.putString("DEBUG_MESSAGE", "No such purchase.");
        }
        reply.writeTypedObject(answer, 0);
        return true;
    }

    /** A subscription's details as the library reads them (SkuDetails' JSON). */
    private static String details(Object[] subscription) {
        long micros = (Long) subscription[3];
        try {
            return new JSONObject().put("productId", subscription[0]).put("type", "subs")
                    .put("title", subscription[1]).put("description", subscription[2])
                    .put("price", String.format(Locale.ROOT, "€%.2f", micros / 1e6))
                    .put("price_amount_micros", micros).put("price_currency_code", "EUR")
                    .put("subscriptionPeriod", subscription[4]).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
