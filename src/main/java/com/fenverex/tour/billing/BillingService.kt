/*
 * Connects the app to Google Play subscriptions. It reads subscription ids from the server, looks
 * up their SkuDetails in Play, starts purchases tagged with a hashed account id, lists owned
 * subscriptions and acknowledges them. Every Play call first awaits BillingClientHolder.connect,
 * which returns the shared BillingClient only when its last setup result is OK and returns null
 * otherwise. Purchase outcomes are not returned by purchase; they arrive on the client listener,
 * which forwards them to the weakly held PurchasesUpdatedListeners registered here.
 */
package com.fenverex.tour.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.tour.api.timr.TimrService
import com.fenverex.tour.api.timr.json.AnonymousTimrOfflineApi
import com.fenverex.tour.api.timr.json.JsonErrorResolver
import com.fenverex.tour.api.timr.json.TimrOfflineAPI
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.extensions.ByteArrayKt.encodeBase64
import com.fenverex.tour.extensions.google.getDoublePrice
import com.fenverex.tour.util.SingletonHolder
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.HttpException

/**
 * preferences supplies the identifier and username that are hashed into the account id sent with
 * each purchase.
 */
class BillingService(private val context: Context, private val timrService: TimrService, private val preferences: Preferences) {

    /**
     * Lazy, so the holder and its first startConnection are created only when a billing method is
     * first used.
     */
    private val billingClientHolder by lazy { BillingClientSingleton.getInstance(context) }
    private val logger = LoggerFactory.getLogger(BillingService::class.java)

    /**
     * getAllSkuDetails reads its ids through anonymousTimrApi, while getValidSkuDetails uses
     * timrApi.
     */
    private val anonymousTimrApi = timrService.anonymousServerApi
    private val timrApi = timrService.serverApi

    private val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Joins identifier and username with a colon, hashes the text with SHA-256 and Base64-encodes
     * the 32-byte digest. Null inputs become the text "null", so identifier null and username "a"
     * hash "null:a". Equal inputs always give the same hash, so Play sees a stable id for each
     * account.
     */
    private fun getAccountIdHash(identifier: String?, username: String?): String {
        // Create a Hash from UserId and Username
        val userId = "$identifier:$username"
        val digest = MessageDigest.getInstance("SHA-256")
        // Kotlin's toByteArray encodes as UTF-8 by default, which keeps the hash the same on every
        // device.
        val computedHash = digest.digest(userId.toByteArray())
        return encodeBase64(computedHash)
    }

    // get SkuDetails from play store for given Subscription Ids
    private suspend fun getSkuDetailsInternal(subscriptionIds: List<String>): List<SkuDetails>? {
        // A null result means either the connection setup did not report OK or Play returned no
        // list.
        val billingClient = billingClientHolder.connect() ?: return null

        // query play-store availability of subscription ids
        val params = SkuDetailsParams.newBuilder().setSkusList(subscriptionIds).setType(BillingClient.SkuType.SUBS)
        // Runs the Play query on the IO dispatcher.
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
        val skuDetails = skuDetailsResult.skuDetailsList
        logger.debug("BillingResponse: ${skuDetailsResult.billingResult.responseCode} - ${skuDetailsResult.billingResult.debugMessage}, # of skuDetails: ${skuDetails?.size}")
        skuDetails?.forEach {
            logger.debug("SkuDetail(description=${it.description}, price=${it.price} ${it.priceCurrencyCode}, subscriptionPeriod=${it.subscriptionPeriod})")
        }
        // The response code is only logged and never checked, so whatever list Play returned is
        // sorted ascending by getDoublePrice, and a null list stays null.
        return skuDetails?.sortedBy { it.getDoublePrice() }
    }

    // IOException and HttpException are caught and logged, null is returned then
    suspend fun getAllSkuDetails(): List<SkuDetails>? {
        try {
            // load all defined Subscription Ids from Server
            val subscriptionIds = anonymousTimrApi.getAllTourIAPSubscriptionIds()
            return getSkuDetailsInternal(subscriptionIds)
        } catch(ex: IOException) {
            // most probably no network connection
            logger.info("onFailure: $ex")
        } catch (ex: HttpException) {
            // Turns the error body into a message and falls back to the HTTP message. Server
            // errors are reported to Crashlytics as non-fatal exceptions, while IO failures are
            // only logged.
            val errorMessage = ex.response()?.let { JsonErrorResolver.INSTANCE.resolve(it) }
            logger.warn("onServerError: ${ex.code()} ${errorMessage ?: ex.message()}")
            firebaseCrashlytics.recordException(Exception("error loading subscriptionIds (responseCode=${ex.code()}, message=${errorMessage ?: ex.message()})"))
        }
        return null
    }

    // IOException and HttpException are caught and logged, null is returned then
    suspend fun getValidSkuDetails(): List<SkuDetails>? {
        try {
            // load only valid defined Subscription Ids from Server
            val subscriptionIds = timrApi.getValidTourIAPSubscriptionIds()
            return getSkuDetailsInternal(subscriptionIds)
        } catch(ex: IOException) {
            // most probably no network connection
            logger.info("onFailure: $ex")
        } catch (ex: HttpException) {
            val errorMessage = ex.response()?.let { JsonErrorResolver.INSTANCE.resolve(it) }
            logger.warn("onServerError: ${ex.code()} ${errorMessage ?: ex.message()}")
            firebaseCrashlytics.recordException(Exception("error loading subscriptionIds (responseCode=${ex.code()}, message=${errorMessage ?: ex.message()})"))
        }
        return null
    }

    /**
     * Skips the server call and its exception handling and queries Play for this single id.
     */
    suspend fun getSkuDetails(subscriptionId: String): List<SkuDetails>? {
        return getSkuDetailsInternal(listOf(subscriptionId))
    }

    /**
     * The listener is held only through a WeakReference, so the caller must keep its own strong
     * reference or it may be collected and silently stop receiving results.
     */
    fun addPurchasesUpdatedListener(purchasesUpdatedListener: PurchasesUpdatedListener) {
        billingClientHolder.addPurchasesUpdatedListener(purchasesUpdatedListener)
    }

    fun removePurchasesUpdatedListener(purchasesUpdatedListener: PurchasesUpdatedListener) {
        billingClientHolder.removePurchasesUpdatedListener(purchasesUpdatedListener)
    }

    /**
     * Returns without effect when connect yields null. The BillingResult of launchBillingFlow is
     * ignored, and the outcome reaches the registered listeners.
     */
    suspend fun purchase(activity: Activity, skuDetails: SkuDetails) {
        val billingClient = billingClientHolder.connect()
        if(billingClient != null) {

            val accountIdHash = getAccountIdHash(preferences.identifier, preferences.username)

            val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(accountIdHash)
                    .build()

            logger.debug("launchBillingFlow(context=${activity.javaClass.simpleName}, flowParams=$skuDetails")
            billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    /**
     * Error codes in the list below are logged and reported to Crashlytics, but purchasesList is
     * still returned. Codes not in the list, such as SERVICE_DISCONNECTED, pass without a report.
     */
    suspend fun checkPurchases(): List<Purchase>? {
        val billingClient = billingClientHolder.connect() ?: return null

        // query Purchases (already bought subscriptions) from Play-Billing-Library
        val purchases = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        }
        logger.debug(purchases.purchasesList.toString())
        if(purchases.billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ||
                purchases.billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ||
                purchases.billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR ||
                purchases.billingResult.responseCode == BillingClient.BillingResponseCode.ERROR ||
                purchases.billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ||
                purchases.billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
            logger.info("Failed to get Purchases (billingResult=${purchases.billingResult.debugMessage})")
            firebaseCrashlytics.recordException(Exception("Failed to get Purchases (billingResult=${purchases.billingResult.debugMessage})"))
        }
        return purchases.purchasesList
    }

    suspend fun acknowledgePurchase(purchaseToken: String) {
        val billingClient = billingClientHolder.connect() ?: return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // This suspending extension runs on the caller's dispatcher, not on IO as the queries do.
        // A failed acknowledgement is only logged and is not retried.
        val acknowledgePurchaseResult = billingClient.acknowledgePurchase(params)

        if(acknowledgePurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
            logger.info("Acknowledged Purchase: $purchaseToken")
        } else {
            logger.warn("Failed acknowledging Purchase: $purchaseToken")
        }
    }

    /**
     * Holds the single BillingClient, its connection state and the listener list shared by all
     * BillingService instances.
     */
    private class BillingClientHolder(context: Context) {
        private val logger = LoggerFactory.getLogger(BillingClientHolder::class.java)

        /**
         * A reference cleared by garbage collection stays in the list and is skipped during
         * dispatch, because its get() returns null.
         */
        private val purchasesUpdatedListeners = ArrayList<WeakReference<PurchasesUpdatedListener>>()

        fun addPurchasesUpdatedListener(purchasesUpdatedListener: PurchasesUpdatedListener) {
            purchasesUpdatedListeners.add(WeakReference<PurchasesUpdatedListener>(purchasesUpdatedListener))
        }

        fun removePurchasesUpdatedListener(purchasesUpdatedListener: PurchasesUpdatedListener) {
            purchasesUpdatedListeners.removeAll { it.get() == purchasesUpdatedListener }
        }

        // observe the BillingClient status to ask for connection to google-play
        val connection = MutableLiveData<Int?>()

        /**
         * The application context is used so the long-lived client never holds an Activity.
         */
        private val billingClient = BillingClient.newBuilder(context.applicationContext)
                .enablePendingPurchases()
                .setListener { billingResult, purchases ->
                    logger.info("purchasesUpdated(billingResult=${billingResult.debugMessage}, # of purchases=${purchases?.size})")
                    if(billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                        purchases.forEach {
                            logger.info(it.originalJson)
                        }
                    } else if(billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        logger.info("The user cancelled the purchase flow")
                    }else {
                        logger.info("Fail -> billingResult: ${billingResult.responseCode} ${billingResult.debugMessage}")
                    }

                    // Listeners are called for every result, including cancellations and errors,
                    // and purchases may be null.
                    purchasesUpdatedListeners.forEach { it.get()?.onPurchasesUpdated(billingResult, purchases) }
                }.build()

        private val clientStateListener = object : BillingClientStateListener {

            override fun onBillingServiceDisconnected() {
                logger.info("onBillingServiceDisconnected()")
                // Posting null marks the client as not connected. The connect observer ignores
                // null, so a disconnect does not wake a waiting connect.
                connection.postValue(null)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                logger.info("onBillingSetupFinished(billingResult=${billingResult.debugMessage})")
                connection.postValue(billingResult.responseCode)
            }
        }

        /**
         * Connecting starts as soon as the holder is built, so the first connect normally waits
         * for this attempt.
         */
        init {
            billingClient.startConnection(clientStateListener)
        }

        /**
         * Returns the client at once when the stored code is OK. Otherwise it waits for a non-null
         * code and returns the client only if that code is OK.
         */
        suspend fun connect() : BillingClient? {
            // assert connection
            var connected = connection.value
            if( connected == null || connected != BillingClient.BillingResponseCode.OK) {
                val futureResponseCode = CompletableDeferred<Int>()

                // observe for new value
                val observer = object : Observer<Int?> {
                    override fun onChanged(t: Int?) {
                        // Completes the deferred with the first non-null value received and then
                        // unregisters, so each connect call resolves once.
                        if(t != null) {
                            futureResponseCode.complete(t)
                            connection.removeObserver(this)
                        }
                    }
                }
                // LiveData's observeForever must be called on the main thread, so connect must be
                // called from the main thread too.
                connection.observeForever(observer)

                // reconnect if a previous connection attempt has finished
                if(connected != null) {
                    // A new attempt starts only when an earlier one has already reported a code.
                    // While the value is null, the call relies on an attempt already pending.
                    billingClient.startConnection(clientStateListener)
                }

                // wait for new Value
                connected = futureResponseCode.await()
            }

            // Any code other than OK gives null, which every caller treats as "skip the Play
            // call".
            return if(connected == BillingClient.BillingResponseCode.OK) {
                billingClient
            } else {
                null
            }
        }
    }

    /**
     * All BillingService instances get their BillingClientHolder through this object rather than
     * building their own.
     */
    private object BillingClientSingleton : SingletonHolder<BillingClientHolder, Context>(::BillingClientHolder)
}
