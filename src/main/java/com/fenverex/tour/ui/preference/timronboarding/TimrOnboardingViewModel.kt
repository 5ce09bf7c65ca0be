/*
 * Loads the subscription SKU details once, when the view model is created. A null result from
 * billing becomes an empty list. So observers only see the difference between not loaded yet and
 * loaded.
 */
package com.fenverex.tour.ui.preference.timronboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.SkuDetails
import com.fenverex.tour.billing.BillingService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TimrOnboardingViewModel @Inject constructor(
    private val billingService: BillingService,
) : ViewModel() {

    /**
     * Declared nullable, but init only ever sets a non-null list. The value stays unset until
     * loading finishes.
     */
    val subscriptionItems = MutableLiveData<List<SkuDetails>?>()

    init {
        viewModelScope.launch {
            val items = billingService.getAllSkuDetails() ?: emptyList()
            subscriptionItems.value = items
        }
    }
}
