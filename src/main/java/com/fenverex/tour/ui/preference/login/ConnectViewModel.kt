/*
 * Validates a typed account identifier and collects the credentials needed to log in. The public
 * `validateIdentifier` sorts input at once into `Empty`, `DoesNotMatchRegex`,
 * `OnPremiseIdentifier` or `Loading`, and only for `Loading` schedules a delayed lookup.
 * `validateIdentifierEnterprise` runs the same lookup right away against a given base URL. Both
 * paths go through the private suspend overload, which publishes `IdentifierExists` or `Error` on
 * one shared LiveData. `getLoginInformation` later combines the editable fields.
 */
package com.fenverex.tour.ui.preference.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.client.AuthMethodsApi
import com.fenverex.timr.api.model.AuthMethods
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.tour.TimrApiProvider
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.ui.preference.login.ConnectViewModel.IdentifierValidationState.DoesNotMatchRegex
import com.fenverex.tour.ui.preference.login.ConnectViewModel.IdentifierValidationState.Empty
import com.fenverex.tour.ui.preference.login.ConnectViewModel.IdentifierValidationState.Error
import com.fenverex.tour.ui.preference.login.ConnectViewModel.IdentifierValidationState.IdentifierExists
import com.fenverex.tour.ui.preference.login.ConnectViewModel.IdentifierValidationState.Loading
import com.fenverex.tour.ui.preference.login.ConnectViewModel.IdentifierValidationState.OnPremiseIdentifier
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

class ConnectViewModel constructor(
    private val timrClientAPI: AuthMethodsApi,
    private val timrApiProvider: TimrApiProvider,
    private val preferences: Preferences
) : ViewModel() {

    /**
     * Holds the pending debounced lookup so the next call can cancel it; only the debounced path
     * stores its job here.
     */
    private var identifierValidationDeferred: Deferred<Unit>? = null

    /**
     * Seeded from preferences at construction, as are `onPremiseUrl` and `login`; `password` is
     * never prefilled.
     */
    var identifier: String? = preferences.identifier

    var onPremiseUrl: String? = preferences.onPremiseUrl

    var login: String? = preferences.username

    var password: String? = null

    private val identifierValidationStateInternal: MutableLiveData<IdentifierValidationState> = MutableLiveData()

    val identifierValidationState: LiveData<IdentifierValidationState> = identifierValidationStateInternal

    sealed class IdentifierValidationState {
        data class IdentifierExists(val authMethods: AuthMethods) : IdentifierValidationState()
        data class Error(val exception: Exception, val onPremiseUrl: String?) : IdentifierValidationState()
        object OnPremiseIdentifier : IdentifierValidationState()
        object DoesNotMatchRegex : IdentifierValidationState()
        object Empty : IdentifierValidationState()
        object Loading : IdentifierValidationState()
    }

    /**
     * Runs on the main thread, since it sets `value` directly; each call first cancels any earlier
     * pending lookup.
     */
    fun validateIdentifier(identifier: String) {
        identifierValidationDeferred?.cancel()

        val trimmedIdentifier = identifier.trim()

        if (trimmedIdentifier.isNotEmpty()) {
            // Compares the untrimmed input exactly, so surrounding spaces skip this branch.
            if (identifier == "1enterprise") {
                identifierValidationStateInternal.value = OnPremiseIdentifier
            } else if (IDENTIFIER_REGEX_PATTERN.matcher(trimmedIdentifier).matches()) {
                identifierValidationStateInternal.value = Loading
                // debounce: a newer input cancels this request before it starts
                identifierValidationDeferred = viewModelScope.async {
                    delay(500)
                    validateIdentifier(trimmedIdentifier, null)
                }
            } else {
                identifierValidationStateInternal.value = DoesNotMatchRegex
            }
        } else {
            identifierValidationStateInternal.value = Empty
        }
    }

    /**
     * A null `baseUrl` uses the injected default client; otherwise a client is built for that URL,
     * and it is echoed back in `Error`.
     */
    private suspend fun validateIdentifier(identifier: String, baseUrl: String?) {
        try {
            val authMethods = if (baseUrl == null) {
                timrClientAPI.fetchAuthMethods(identifier)
            } else {
                timrApiProvider.getTimrClientApi(baseUrl).fetchAuthMethods(identifier)
            }

            // Uses `postValue`, which hands the state to the main thread asynchronously, rather
            // than setting `value` directly.
            identifierValidationStateInternal.postValue(IdentifierExists(authMethods))
        } catch (e: ConnectionException) {
            identifierValidationStateInternal.postValue(
                Error(
                    e,
                    baseUrl
                )
            )
        } catch (e: CancellationException) {
            // superseded by a newer validation, nothing to report
        } catch (e: Exception) {
            // Any other failure is reported the same way as a `ConnectionException`.
            identifierValidationStateInternal.postValue(Error(e, baseUrl))
        }
    }

    fun getLoginInformation(): UsernamePasswordLoginInformation? {
        // Copies the mutable properties into locals so the null checks smart-cast; `onPremiseUrl`
        // may stay null.
        val login: String? = this.login
        val password: String? = this.password
        val identifier: String? = this.identifier

        if (login != null && password != null && identifier != null) {
            return UsernamePasswordLoginInformation(
                login,
                password,
                identifier,
                onPremiseUrl
            )
        }

        return null
    }

    fun resetIdentifierValidationState() {
        // Sets the state to `OnPremiseIdentifier`, not to `Empty`.
        identifierValidationStateInternal.value = OnPremiseIdentifier
    }

    /**
     * Stores the identifier and URL before the request, and this launch is not tracked, so a later
     * `validateIdentifier` call does not cancel it.
     */
    fun validateIdentifierEnterprise(identifier: String, baseUrl: String) {
        this.identifier = identifier
        this.onPremiseUrl = baseUrl
        identifierValidationStateInternal.value = Loading

        viewModelScope.launch {
            validateIdentifier(identifier, baseUrl)
        }
    }

    companion object {
        /**
         * Accepts one or more ASCII letters or digits, with nothing else allowed.
         */
        private val IDENTIFIER_REGEX_PATTERN = Pattern.compile("^[a-zA-Z0-9]+?$")
    }
}
