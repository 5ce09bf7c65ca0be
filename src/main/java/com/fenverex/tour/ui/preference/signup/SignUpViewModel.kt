/*
 * Runs a step-by-step sign-up flow through the Page enum in declaration order. It exposes the
 * current page, errors and a finish flag as LiveData. Registration defaults are set at
 * construction, and callers fill in the rest of the data along the way. Reaching the last page
 * starts an asynchronous registration. On success it stores the credentials and posts finish=true;
 * on an error it posts the error response; on cancellation it steps back one page on the UI
 * thread.
 */
package com.fenverex.tour.ui.preference.signup

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.tour.analytic.AnalyticsService
import com.fenverex.tour.api.timr.TimrService
import com.fenverex.tour.api.timr.hessian.model.RegistrationDataForTour
import com.fenverex.tour.api.timr.json.JsonErrorResolver
import com.fenverex.tour.data.ConnectionState
import com.fenverex.tour.data.PreferenceManager
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.extensions.NetworkResponse
import com.fenverex.tour.extensions.executeSafeEmpty
import com.fenverex.tour.extensions.android.runAsync
import com.fenverex.tour.extensions.android.runOnUiThread
import org.slf4j.LoggerFactory
import java.util.Locale
import java.util.TimeZone

class SignUpViewModel(
    private val context: Context,
    private val preferences: Preferences,
    private val timrService: TimrService,
    private val firebaseCrashlytics: FirebaseCrashlytics
) : ViewModel() {

    private val logger = LoggerFactory.getLogger(SignUpViewModel::class.java)

    private val _currentPage = MutableLiveData<Page>()
    private val _errorMessage = MutableLiveData<NetworkResponse<Unit>>()
    /**
     * Becomes false when the user backs out of the first page, and true after a successful
     * registration.
     */
    private val _finish = MutableLiveData<Boolean>()

    val currentPage: LiveData<Page>
        get() = _currentPage
    val errorMessage: LiveData<NetworkResponse<Unit>>
        get() = _errorMessage
    val finish: LiveData<Boolean>
        get() = _finish

    /**
     * Sent exactly as it is once the last page is reached, so the UI must have set its remaining
     * fields by then.
     */
    var registrationData : RegistrationDataForTour

    init {
        _currentPage.value = Page.Welcome
        registrationData = RegistrationDataForTour().apply {
            preselectedPlan = "android"
            language = Locale.getDefault().language
            // rawOffset is the zone's standard offset in milliseconds and ignores daylight saving
            // time.
            timeZoneOffset = TimeZone.getDefault().rawOffset
            freeUntil = PreferenceManager.getTrialEnd(context).time
        }
    }

    /**
     * The value is an offset in pages; for example, from Identifier (ordinal 2) a value of 1 moves
     * to Car. Going back from the first page posts finish=false, and going forward from the last
     * page does nothing.
     */
    fun navigate(value: Int) {
        val page = currentPage.value ?: return
        if (page == Page.values().first() && value < 0) {
            _finish.value = false
            return
        }
        if (page == Page.values().last() && value > 0) {
            return
        }


        _currentPage.value = Page.values()[page.ordinal + value]
        // Reaching the last page starts the registration
        if (currentPage.value == Page.values().last()) {
            registerForTour()
        }
    }

    private fun registerForTour() {
        // This work runs off the main thread, so results are published with postValue.
        runAsync {
            val response = timrService.registrationApi.registrationForTour(registrationData).executeSafeEmpty({JsonErrorResolver.INSTANCE.resolve(it)})

            if (response is NetworkResponse.Success) {
                logger.info("Signup performed")

                // The credentials are saved only after the server accepts them, and any on-premise
                // URL is cleared.
                preferences.identifier = registrationData.identifier
                preferences.onPremiseUrl = null
                preferences.username = registrationData.login
                preferences.password = registrationData.password
                preferences.connectionState = ConnectionState.Unverified

                firebaseCrashlytics.setUserId(preferences.userInfo)

                AnalyticsService.timrSignup(context)

                _finish.postValue(true)
            } else if (response is NetworkResponse.Error) {
                _errorMessage.postValue(response)
            } else if (response is NetworkResponse.Canceled) {
                // navigate sets LiveData values directly, so it must run on the UI thread; this
                // steps back from Loading to Finish.
                runOnUiThread { navigate(-1) }
            }
        }
    }

    /**
     * Splits only on spaces, and empty pieces from repeated spaces are dropped, so "  Ann  Lee "
     * gives ["Ann", "Lee"] and a blank input gives an empty list.
     */
    fun parseName(input: String): List<String> {
        return input.trim().split(" ").map { it.trim() }.filter { it.isNotEmpty() }.toList()
    }

    companion object {}

    enum class Page {
        Welcome,
        EmailPassword,
        Identifier,
        Car,
        Finish,
        /**
         * Loading must stay the last entry, because navigating onto it is what starts the
         * registration.
         */
        Loading;
    }
}
