/*
 * Loads subscription products once when created and combines them with the account status for the
 * subscription dialog. subscriptionItems stays null until loading finishes. It then holds a list,
 * which is empty when the billing service returned null.
 */
package com.fenverex.tour.ui.preference

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.SkuDetails
import com.fenverex.tour.billing.BillingService
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.AccountStatus

import kotlinx.coroutines.launch

class SubscriptionDialogViewModel(
    private val billingService: BillingService,
    private val accountService: AccountService
) : ViewModel() {

    val subscriptionItems = MutableLiveData<List<SkuDetails>?>().apply { value = null }

    val accountStatus = MutableLiveData<AccountStatus>().apply { value = accountService.accountStatus }
    /**
     * True unless the account is Connected and marked free; a Connected account with free set
     * gives false.
     */
    val freeAllowed = accountStatus.map {
        it !is AccountStatus.Connected || !it.free
    }

    /**
     * Both sources apply the same rule, so the value is true only when products have loaded as an
     * empty list and free use is not allowed; before loading it is false.
     */
    val noSubscription: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {

        addSource(subscriptionItems) {
            value = it?.isEmpty() == true && freeAllowed.value == false
        }

        addSource(freeAllowed) {
            value = subscriptionItems.value?.isEmpty() == true && it == false
        }

    }

    init {
        // The account status is checked once here: connected accounts get only the valid SKU
        // details, and all others get every SKU.
        viewModelScope.launch {
            if (accountStatus.value !is AccountStatus.Connected) {
                subscriptionItems.value = billingService.getAllSkuDetails() ?: listOf()
            } else {
                subscriptionItems.value = billingService.getValidSkuDetails() ?: listOf()
            }
        }
    }
}
