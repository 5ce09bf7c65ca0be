package com.fenverex.tour.billing

import com.android.billingclient.api.Purchase
import com.fenverex.timr.api.model.AccountInfo
import com.fenverex.tour.api.timr.json.JsonErrorResolver
import com.fenverex.tour.api.timr.json.TimrOfflineAPI
import com.fenverex.tour.data.ConnectionState
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.extensions.NetworkResponse
import com.fenverex.tour.extensions.executeSafe
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import org.slf4j.LoggerFactory
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseTokenService(
    private val timrApi: TimrOfflineAPI,
    private val billingService: BillingService,
    private val preferences: Preferences
) {
    private val logger = LoggerFactory.getLogger(PurchaseTokenService::class.java)

    /**
     * Each read makes a fresh network request; nothing is cached.
     */
    private val accountInfo: NetworkResponse<AccountInfo>
        get() {
            logger.info("Fetching AccountInfo...")
            return timrApi.accountInfo.executeSafe()
        }

    /**
     * Check purchases and update the IAP subscription in the timr backend.
     *
     * If [unacknowledgedOnly] is true, already acknowledged purchases are ignored.
     */
    suspend fun updatePurchases(
        purchases: List<Purchase>? = null,
        unacknowledgedOnly: Boolean = true
    ): AccountInfo? {
        // Without a given list the billing service is asked; if that also yields null, the empty
        // list skips straight to the account-info fetch.
        val purchasesToCheck = purchases ?: billingService.checkPurchases() ?: listOf()
        return updatePurchasesInternal(purchasesToCheck, unacknowledgedOnly)
    }

    private suspend fun updatePurchasesInternal(purchases: List<Purchase>, unacknowledgedOnly: Boolean): AccountInfo? = withContext(Dispatchers.IO) {
        logger.debug("Processing Purchases: $purchases")

        // Pending purchases are dropped, and acknowledged ones too when unacknowledgedOnly is set;
        // each remaining purchase then gives one pair per sku, so a purchase with two skus causes
        // two backend calls with the same token.
        val filteredPurchases = purchases
            .filter { it.purchaseState != Purchase.PurchaseState.PENDING }
            .filter { !(unacknowledgedOnly && it.isAcknowledged) }
            .flatMap { p ->
                mutableListOf<Pair<Purchase, String>>().apply {
                    p.skus.forEach {  sku ->
                        add(Pair(p, sku))
                    }
                }
            }

        // Holds only the result of the latest attempt, since each loop pass overwrites it.
        var accountInfo: NetworkResponse<AccountInfo>? = null


        filteredPurchases.forEach {
            val (purchase, sku) = it
            val item = com.fenverex.tour.api.timr.json.model.Purchase(sku, purchase.purchaseToken)

            logger.info("Updating $purchase")

            accountInfo = try {
                val info = timrApi.updateIAPSubscription(item)
                // Acknowledging happens only after the backend call returned without throwing, so
                // a failed update leaves the purchase unacknowledged.
                if (!purchase.isAcknowledged) {
                    billingService.acknowledgePurchase(purchase.purchaseToken)
                }
                NetworkResponse.success(info)

            } catch (ex: IOException) {
                // Network failures are recorded with code 700 in place of an HTTP status.
                logger.warn("Updating purchase failed (responseCode=700, message=\"${ex.message}\")")
                NetworkResponse.error<AccountInfo>(700, ex.message, null, ex)

            } catch (ex: HttpException) {
                // The resolved error body is used only for the log line; the returned error
                // carries just the HTTP code and message.
                val e = ex.response()?.let { JsonErrorResolver.INSTANCE.resolve(it) }

                logger.warn("Updating purchase failed (responseCode=${ex.code()}, message=\"${e ?: ex.message()}\")")

                NetworkResponse.error(ex.code(), ex.message(), null, null)

            } catch (ex: CancellationException) {
                // A cancellation is stored as Canceled instead of being rethrown, so the loop goes
                // on to the next pair.
                NetworkResponse.Canceled()
            }
        }

        // Only a successful last attempt returns early; no pairs, or a failed last pair, fall
        // through to fetching account info.
        when (accountInfo) {
            is NetworkResponse.Success -> return@withContext (accountInfo as NetworkResponse.Success<AccountInfo>).body
            else -> {
            }
        }

        // Retrieve account info
        val accountInfoRes = this@PurchaseTokenService.accountInfo
        // Only a success yields account info; a cancellation or error returns null.
        return@withContext when (accountInfoRes) {
            is NetworkResponse.Canceled -> null
            is NetworkResponse.Success -> accountInfoRes.body
            is NetworkResponse.Error -> {
                when (accountInfoRes.code) {
                    // 401 marks an auth error and 403 an unverified account; any other error code
                    // leaves the stored connection state unchanged.
                    HttpURLConnection.HTTP_UNAUTHORIZED -> preferences.connectionState = ConnectionState.AuthError
                    HttpURLConnection.HTTP_FORBIDDEN -> preferences.connectionState = ConnectionState.Unverified
                }

                null
            }
            else -> null
        }
    }
}
