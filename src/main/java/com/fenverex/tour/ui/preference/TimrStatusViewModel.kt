/*
 * Backs a status screen for the timr account, the selected car and the subscription, through
 * LiveData the UI observes. updateState rebuilds a full ViewState snapshot from Preferences,
 * AccountService, CarService and TourService. When a subscription id is stored, it also starts a
 * coroutine that looks up that subscription's store title. Plan changes (the free-plan API call,
 * or a purchase through BillingService) set showPlanProgress to true, and their completion paths
 * clear it, update the account status and call updateState again.
 */
package com.fenverex.tour.ui.preference

import G4.SingleLiveEvent

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.fenverex.timr.api.model.AccountInfo
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.tour.api.timr.SimpleTimrCallback
import com.fenverex.tour.api.timr.json.JsonErrorResolver
import com.fenverex.tour.api.timr.json.TimrOfflineAPI
import com.fenverex.tour.billing.BillingService
import com.fenverex.tour.billing.PurchaseTokenService
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.AccountStatus
import com.fenverex.tour.data.PermissionStatus
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.model.Car
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.TourService

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response

class TimrStatusViewModel(
    private val billingService: BillingService,
    private val timrOfflineAPI: TimrOfflineAPI,
    private val accountService: AccountService,
    private val purchaseTokenService: PurchaseTokenService,
    private val preferences: Preferences,
    private val tourService: TourService,
    private val carService: CarService
) : ViewModel() {

    /**
     * True from the start of a plan change until a completion path resets it; purchaseSubscription
     * sets it but never clears it, so only handlePurchaseUpdate or updateState callers end that
     * wait.
     */
    private val showPlanProgress_ = MutableLiveData<Boolean>()
    val showPlanProgress = showPlanProgress_ as LiveData<Boolean>

    private val viewState_ = MutableLiveData<ViewState>()
    val viewState = viewState_ as LiveData<ViewState>

    private val currentSubscriptionTitleState_ = MutableLiveData<SubscriptionTitleState>()
    val currentSubscriptionTitleState = currentSubscriptionTitleState_ as LiveData<SubscriptionTitleState>

    /**
     * Fires once per free-plan failure; the value is null when the failure carries no resolved
     * message text.
     */
    val errorMessage = SingleLiveEvent<String?>()
    private val logger = TimrStatusViewModelKt.logger

    data class ViewState(
        val timrUrl: String,
        val fullName: String?,
        val carName: String?,
        val carPlate: String?,
        val subscriptionId: String?,
        val subscriptionAutoRenewal: Boolean,
        val waitIntervalInitialSync: Int,
        val permissionStatus: PermissionStatus,
        val accountStatus: AccountStatus,
        val car: Car,
        val owner: Boolean,
        val tourForSyncCount: Long,
    )

    data class SubscriptionTitleState(val showProgressbar: Boolean, val title: String)

    fun logout() {
        accountService.logout()
    }

    fun updateState() {
        val subscriptionId = preferences.subscriptionId
        // Setting value directly requires the main thread; callers here run on viewModelScope or
        // Retrofit's enqueue callbacks, both of which deliver on the main thread on Android.
        viewState_.value = ViewState(
            timrUrl = preferences.timrUrl,
            fullName = preferences.fullName,
            carName = preferences.carName,
            carPlate = preferences.carPlate,
            subscriptionId = subscriptionId,
            subscriptionAutoRenewal = preferences.subscriptionAutoRenewal,
            waitIntervalInitialSync = preferences.waitIntervalInitialSync,
            permissionStatus = accountService.permissionStatus,
            accountStatus = accountService.accountStatus,
            car = carService.selectedCar,
            owner = preferences.owner,
            tourForSyncCount = tourService.getTourForSyncCount()
        )
        // Without a stored id the subscription title LiveData keeps whatever it last held; it is
        // not cleared.
        if (subscriptionId != null) {
            loadSubscriptionTitle(subscriptionId)
        }
    }

    private fun loadSubscriptionTitle(subscriptionId: String) {
        // Shows the raw id with a progress flag at once, so the UI has a fallback title while the
        // lookup runs.
        currentSubscriptionTitleState_.value = SubscriptionTitleState(true, subscriptionId)
        viewModelScope.launch {
            // Only an entry whose sku equals the id exactly is used; a null result or no match
            // falls through to the raw id.
            val subscriptionDetails = billingService.getSkuDetails(subscriptionId)?.firstOrNull { it.sku == subscriptionId }
            if (subscriptionDetails != null) {
                // Keep only the part of the title before the parenthesised suffix
                val actualSubscriptionTitle = subscriptionDetails.title.substringBefore("(").trim()
                // For example, a store title "Pro Monthly (App)" becomes "Pro Monthly"; a title
                // with no "(" is kept whole, only trimmed.
                currentSubscriptionTitleState_.value = SubscriptionTitleState(false, actualSubscriptionTitle)
            } else {
                currentSubscriptionTitleState_.value = SubscriptionTitleState(false, subscriptionId)
            }
        }
    }

    fun selectFreePlan() {
        logger.info("Initiating switch to free plan")
        showPlanProgress_.value = true
        // Both onServerError overloads clear progress; the response overload posts a null error,
        // the message overload posts the resolved text.
        timrOfflineAPI.switchToTourFreePlan().enqueue(object : SimpleTimrCallback<AccountInfo>(JsonErrorResolver.INSTANCE::resolve) {
            override fun onServerError(call: Call<AccountInfo>, response: Response<AccountInfo>) {
                super.onServerError(call, response)
                logger.warn("failed switching to free plan")
                showPlanProgress_.value = false
                errorMessage.value = null
            }
            override fun onServerError(call: Call<AccountInfo>, message: String) {
                super.onServerError(call, message)
                logger.warn("failed switching to free plan: '$message'")
                showPlanProgress_.value = false
                errorMessage.value = message
            }

            override fun onSuccess(call: Call<AccountInfo>, response: Response<AccountInfo>) {
                super.onSuccess(call, response)
                val accountInfo = response.body()
                // A success status with an empty body is routed to the error path, so progress
                // still clears and a null error is posted.
                if (accountInfo == null) {
                    onServerError(call, response)
                    return
                }
                logger.info("switched to free plan")
                showPlanProgress_.value = false
                // The account status is updated before updateState so the rebuilt ViewState reads
                // the new plan.
                accountService.updateAccountStatus(accountInfo)
                updateState()
            }
        })
    }

    fun purchaseSubscription(activity: Activity, skuDetails: SkuDetails) {
        logger.info("Initiating purchase for '$skuDetails'")
        showPlanProgress_.value = true
        // Progress stays on after this call; nothing in this method resets it, even if the
        // purchase flow ends without a result.
        viewModelScope.launch {
            billingService.purchase(activity, skuDetails)
        }
    }

    fun handlePurchaseUpdate(result: BillingResult, purchases: List<Purchase>?) {
        logger.debug("purchases: $purchases")

        viewModelScope.launch {
            // With no purchase list, progress is cleared and the view refreshed without touching
            // the account status.
            if (purchases == null) {
                showPlanProgress_.value = false
                updateState()
                return@launch
            }

            // Returns the server's AccountInfo, or null, in which case the stored account status
            // is left as is but progress still clears.
            val accountInfo = purchaseTokenService.updatePurchases(purchases, false)
            logger.debug("accountinfo.subscription: ${accountInfo?.subscription}")
            if (accountInfo != null) {
                accountService.updateAccountStatus(accountInfo)
            }
            showPlanProgress_.value = false
            updateState()
        }
    }

    fun refreshTimrConnectionState() {
        // updateState runs as the completion callback once the connection state has been
        // refreshed.
        accountService.refreshTimrConnectionState {
            updateState()
        }
    }

    fun updateAccountStatus() {
        viewModelScope.launch {
            try {
                // Passes no purchase list; status and view are refreshed only when an AccountInfo
                // comes back.
                purchaseTokenService.updatePurchases(null, false)?.let {
                    accountService.updateAccountStatus(it)
                    updateState()
                }
            } catch (e: JsonException) {
                logger.error(e.message)
            } catch (e: ConnectionException) {
                logger.info(e.message)
            }
        }
    }
}
