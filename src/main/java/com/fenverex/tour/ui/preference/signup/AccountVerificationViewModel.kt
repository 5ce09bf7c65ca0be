/*
 * Runs the signup account-verification step. A handler-posted runnable repeatedly calls
 * fullRefresh off the main thread until a final response is posted to verified. refreshStatus then
 * turns that response into one follow-up: buy the preselected SKU and wait for purchasesUpdated,
 * move an expired not-connected account to the free plan, or finish at once. Both follow-ups end
 * with another fullRefresh. Progress is published through status. Polling starts with
 * startVerification and is stopped by stopVerification or onCleared, which bump pollGeneration.
 */
package com.fenverex.tour.ui.preference.signup

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.fenverex.timr.api.model.RefreshStatus
import com.fenverex.tour.api.timr.json.JsonErrorResolver
import com.fenverex.tour.api.timr.json.TimrOfflineAPI
import com.fenverex.tour.billing.PurchaseTokenService
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.AccountStatus
import com.fenverex.tour.data.ConnectionState
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.extensions.NetworkResponse
import com.fenverex.tour.extensions.executeSafe
import com.fenverex.tour.extensions.android.runAsync
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class AccountVerificationViewModel(
    private val preferences: Preferences,
    private val accountService: AccountService,
    private val serverApi: TimrOfflineAPI,
    private val purchaseTokenService: PurchaseTokenService,
    private val backgroundHandler: Handler
) : ViewModel() {

    private val logger = LoggerFactory.getLogger(AccountVerificationViewModel::class.java)

    /**
     * stopVerification increments this counter. A poll compares it with the value captured at its
     * start before rescheduling. Volatile because the async thread reads it while the caller's
     * thread writes it.
     */
    @Volatile
    private var pollGeneration = 0

    // Polls the server every second until the account is verified, rejected or the call is canceled
    private val backgroundVerificationCheckRunnable = object : Runnable {
        override fun run() {
            // Captured before the request so that a stop during the network call is noticed when
            // the response arrives.
            val generation = pollGeneration
            runAsync {
                val response = serverApi.fullRefresh().executeSafe(JsonErrorResolver.INSTANCE::resolve)
                if (response is NetworkResponse.Success) {
                    // Success posts no further runnable, so polling ends here and refreshStatus
                    // takes over.
                    verified.postValue(response)
                } else if (response is NetworkResponse.Error) {
                    // A 401 ends polling and sets AuthError first. The error then reaches
                    // refreshStatus, which reports Failed.
                    if (response.code == 401) {
                        preferences.connectionState = ConnectionState.AuthError
                        verified.postValue(response)

                        logger.info("stopping account verification with error: ${response.code} Unauthorized")
                    } else if (response.code == 700) {
                        // Codes 700 and 701 keep polling but report a recoverable status, so the
                        // UI can show why it is still retrying.
                        mutableStatus.postValue(VerificationStatus.RecoverableError(RecoverableErrorType.MissingInternetConnection))

                        if (generation == pollGeneration) backgroundHandler.postDelayed(this, 1000)

                        logger.info("${response.code} Missing Network Connection Error, continue polling for account verification")
                    } else if (response.code == 701) {
                        mutableStatus.postValue(VerificationStatus.RecoverableError(RecoverableErrorType.ServerNotReachable))

                        if (generation == pollGeneration) backgroundHandler.postDelayed(this, 1000)

                        logger.info("${response.code} Server Not Reachable Error, continue polling for account verification")
                    } else {
                        // Any other error code resets the status to Verifying and retries. For
                        // example, a 500 is polled again after 1000 ms.
                        mutableStatus.postValue(VerificationStatus.Verifying.INSTANCE)

                        if (generation == pollGeneration) backgroundHandler.postDelayed(this, 1000)

                        logger.info("${response.code} Unsuccessful polling for account verification, continue polling")
                    }
                } else if (response is NetworkResponse.Canceled) {
                    // A canceled call ends polling and falls into refreshStatus's failure branch.
                    verified.postValue(response)
                }
            }
        }
    }

    /**
     * Holds the poll result that ended polling. A non-null value also makes startVerification do
     * nothing.
     */
    private val verified = MutableLiveData<NetworkResponse<RefreshStatus>>()

    private val _purchase = MutableLiveData<SkuDetails>()
    /**
     * A bare signal that purchasesUpdated fires once the billing flow returns.
     */
    private val purchased = MutableLiveData<Unit>()

    private val mutableStatus = MutableLiveData<VerificationStatus>()

    /**
     * switchMap does the work only while observed. Each new verified value picks exactly one
     * branch, and that branch's LiveData becomes the emitted source.
     */
    val refreshStatus = verified.switchMap { response ->
        if (response is NetworkResponse.Success) {
            var template: SkuDetails?

            try {
                val json = preferences.preselectedSku

                // The SKU is stored as JSON. If it is missing or fails to parse, no purchase is
                // made.
                template = if (json != null) SkuDetails(json) else null
            } catch (e: Exception) {
                template = null
            }

            val accountStatus = accountService.accountStatus
            val connected = accountStatus as? AccountStatus.NotConnected

            logger.info("Account verification successful")

            // Set before choosing a branch, so every successful path passes through Connecting.
            preferences.connectionState = ConnectionState.Connecting

            if (template != null) {
                logger.info("Initiating purchase for '$template'")

                mutableStatus.postValue(VerificationStatus.Purchasing.INSTANCE)

                _purchase.value = template

                // Waits for the purchase signal, then refreshes again so the result reflects the
                // purchase. If successOrNull gives null, the first verification response is
                // emitted instead.
                purchased.switchMap {
                    mutableStatus.postValue(VerificationStatus.FetchRefresh.INSTANCE)

                    CallLiveData(serverApi.fullRefresh()).map { r ->
                        mutableStatus.postValue(VerificationStatus.Finished.INSTANCE)

                        AccountVerificationViewModelKt.successOrNull(r) ?: response
                    }
                }
            } else if (connected != null && connected.expired) {
                logger.info("Initiating switch to free plan")

                mutableStatus.postValue(VerificationStatus.FreePlan.INSTANCE)

                // The free-plan response is not inspected. The refresh follows whatever it
                // returned.
                CallLiveData(serverApi.switchToTourFreePlan()).switchMap {
                    logger.info("switched to free plan")

                    mutableStatus.postValue(VerificationStatus.FetchRefresh.INSTANCE)

                    CallLiveData(serverApi.fullRefresh()).map { r ->
                        mutableStatus.postValue(VerificationStatus.Finished.INSTANCE)

                        AccountVerificationViewModelKt.successOrNull(r) ?: response
                    }
                }
            } else {
                mutableStatus.postValue(VerificationStatus.Finished.INSTANCE)

                SingleLiveData(response)
            }
        } else {
            // Reached for a 401 error or a canceled call.
            logger.warn("Account verification failed: $response", AccountVerificationViewModelKt.errorOrNull(response)?.throwable)

            mutableStatus.postValue(VerificationStatus.Failed.INSTANCE)

            SingleLiveData(response)
        }
    }

    val purchase: LiveData<SkuDetails> get() = _purchase

    val status: LiveData<VerificationStatus> get() = mutableStatus

    fun getUsername() = preferences.username

    fun logout() {
        preferences.logout()
    }

    /**
     * A null list still fires the signal, so the flow reaches its refresh. A non-null list is
     * handed to purchaseTokenService before signalling.
     */
    fun purchasesUpdated(purchases: List<Purchase>?) {
        if (purchases != null) {
            viewModelScope.launch {
                purchaseTokenService.updatePurchases(purchases)

                purchased.signal()
            }
        } else {
            purchased.signal()
        }
    }

    fun startVerification() {
        // Once a final result exists, repeated calls do not restart polling.
        if (verified.value == null) {
            mutableStatus.postValue(VerificationStatus.Verifying.INSTANCE)

            backgroundHandler.post(backgroundVerificationCheckRunnable)
        }
    }

    fun stopVerification() {
        // Removes a queued poll and keeps a request that is already running from scheduling another.
        pollGeneration++
        backgroundHandler.removeCallbacks(backgroundVerificationCheckRunnable)
    }

    /**
     * Stops polling so the handler does not keep calling the server for a cleared ViewModel.
     */
    override fun onCleared() {
        stopVerification()
        super.onCleared()
    }
}
