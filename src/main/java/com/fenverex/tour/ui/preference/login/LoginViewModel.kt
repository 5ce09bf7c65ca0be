/*
 * Runs the login screen's sign-in: a token or username/password is exchanged for an access token,
 * which is stored, and then the account's refresh status is fetched. The login is accepted only if
 * tour sync is allowed, the drive log is enabled and no drive-log custom field is mandatory. Every
 * outcome is published through viewState. The tokenFetchedSuccessfully flag lets a retry skip the
 * token request, and resetToken clears it on rejection. Error codes from ConnectionException
 * decide between logging out, marking the connection unverified or reporting a generic error.
 */
package com.fenverex.tour.ui.preference.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.api.model.RefreshStatus
import com.fenverex.timr.api.model.TokenAuthenticationRequestBody
import com.fenverex.timr.api.model.TokenDeleteRequestBody
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.tour.TimrApiProvider
import com.fenverex.tour.data.ConnectionState
import com.fenverex.tour.data.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(LoginViewModel::class.java)

class LoginViewModel
constructor(
    private val timrApiProvider: TimrApiProvider,
    private val preferences: Preferences,
) : ViewModel() {
    // The states the login screen can show; the nested Error object only groups failure states,
    // which are still direct ViewState subclasses.
    sealed class ViewState {
        object Loading : ViewState()
        data class LoginSuccessful(val refreshStatus: RefreshStatus) : ViewState()
        data class AlreadyLoggedIn(val username: String) : ViewState()
        data class Unauthorized(val errorCode: Int) : ViewState()
        object VerificationNeeded : ViewState()

        object Error {
            object TourSyncNotAllowed : ViewState()
            object DriveLogNotEnabled : ViewState()
            object MandatoryCustomFields : ViewState()
            /**
             * Carries the loginInformation used for the failed attempt together with the
             * exception.
             */
            data class Exception(val exception: kotlin.Exception, val loginInformation: LoginInformation) :
                ViewState()
        }
    }

    // Set once a token has been stored, so a later login call goes straight to fetchRefreshStatus;
    // cleared by resetToken and by the 400/401/403 branch.
    private var tokenFetchedSuccessfully: Boolean = false

    // Starts as Loading so an observer receives a state before login is ever called.
    private val viewStateInternal = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = viewStateInternal

    /**
     * Attempts to log in with the given [loginInformation]: fetches an access token if none was
     * fetched yet, then checks the refresh status of the account. The result is posted to [viewState].
     */
    fun login(
        loginInformation: LoginInformation,
        deviceAlias: String?,
    ) {
        // Uses value, which must be called on the main thread, while the coroutine below uses
        // postValue because it runs on Dispatchers.IO.
        viewStateInternal.value = ViewState.Loading
        if (preferences.connectionState == ConnectionState.Connected) {
            // Relies on username being set whenever the state is Connected; a null username throws
            // here.
            viewStateInternal.value = ViewState.AlreadyLoggedIn(preferences.username!!)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    if (!tokenFetchedSuccessfully) {
                        // Token logins send only the token and alias, while password logins also
                        // send login and identifier; any other LoginInformation subtype throws.
                        val body = when (loginInformation) {
                            is TokenLoginInformation ->
                                TokenAuthenticationRequestBody(token = loginInformation.token, alias = deviceAlias)
                            is UsernamePasswordLoginInformation ->
                                TokenAuthenticationRequestBody(
                                    password = loginInformation.password,
                                    login = loginInformation.login,
                                    alias = deviceAlias,
                                    identifier = loginInformation.identifier
                                )
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The on-premise URL selects which server issues the token, and it is
                        // saved next to the token so resetToken can later delete it at the same
                        // server.
                        val token = timrApiProvider.getGetAccessTokenApi(loginInformation.onPremiseUrl).requestToken(body)
                        logger.info("Successfully fetched access token")
                        preferences.token = token.uuid
                        preferences.onPremiseUrl = loginInformation.onPremiseUrl
                        tokenFetchedSuccessfully = true
                    }
                    val timrOfflineApi = timrApiProvider.getTimrOfflineApi()
                    val refreshStatus = timrOfflineApi.fetchRefreshStatus()

                    if (!refreshStatus.options.tourSyncAllowed) {
                        logger.warn("Login failed: tour-Sync not allowed")
                        resetToken()
                        // The login fails if tourSyncAllowed = false
                        viewStateInternal.postValue(ViewState.Error.TourSyncNotAllowed)
                        return@launch
                    }

                    // Compares with true so a null driveLogEnabled is rejected like false.
                    if (refreshStatus.options.driveLogEnabled != true) {
                        logger.warn("Login failed: DriveLog not enabled")
                        resetToken()
                        // The login fails if driveLogEnabled = false
                        viewStateInternal.postValue(ViewState.Error.DriveLogNotEnabled)
                        return@launch
                    }

                    // A null definition list gives null, which is not true, so the check passes; a
                    // single mandatory field fails the login.
                    if (refreshStatus.driveLogCustomFieldDefinitions?.any { it.mandatory } == true) {
                        logger.warn("Login failed: mandatory Custom fields")
                        resetToken()
                        // The login fails if there are mandatory custom fields.
                        viewStateInternal.postValue(ViewState.Error.MandatoryCustomFields)
                        return@launch
                    }

                    preferences.username = refreshStatus.currentUser?.login
                    preferences.fullName = refreshStatus.currentUser?.fullname
                    preferences.identifier = refreshStatus.options.identifier
                    // Only reaches Connecting here; nothing in this class sets Connected.
                    preferences.connectionState = ConnectionState.Connecting
                    FirebaseCrashlytics.getInstance().setUserId(preferences.userInfo)
                    viewStateInternal.postValue(ViewState.LoginSuccessful(refreshStatus))
                } catch (e: ConnectionException) {
                    when (e.errorCode) {
                        // The server rejected the credentials, so stored login data is dropped and
                        // the flag cleared, forcing a fresh token request on the next attempt.
                        400, 401, 403 -> {
                            logger.warn("Connection Exception: {}, {}", e.message, e.errorCode)
                            preferences.logout()
                            tokenFetchedSuccessfully = false
                            viewStateInternal.postValue(ViewState.Unauthorized(e.errorCode))
                        }
                        702 -> {
                            logger.warn("Connection Exception: {}, {}", e.message, e.errorCode)
                            // Keeps the stored token and the flag, so a later call skips the token
                            // request.
                            preferences.connectionState = ConnectionState.Unverified
                            FirebaseCrashlytics.getInstance().setUserId(preferences.userInfo)
                            viewStateInternal.postValue(ViewState.VerificationNeeded)
                        }
                        else -> {
                            // Other codes keep the flag, so after a 500, for example, a retry
                            // reuses the stored token.
                            logger.warn("Connection Exception: {}, {}", e.message, e.errorCode)
                            viewStateInternal.postValue(ViewState.Error.Exception(e, loginInformation))
                        }
                    }
                } catch (e: JsonException) {
                    logger.warn("JsonException: {}", e.message)
                    viewStateInternal.postValue(ViewState.Error.Exception(e, loginInformation))
                } catch (e: IllegalArgumentException) {
                    logger.warn("IllegalArgumentException: {}", e.message)
                    // Reported as a new ConnectionException with code 701 instead of passing the
                    // original exception on.
                    viewStateInternal.postValue(ViewState.Error.Exception(ConnectionException(null, 701), loginInformation))
                }
            }
        }
    }

    fun clearCredentials() {
        // Clears stored state only; unlike resetToken it sends no delete request to the server.
        preferences.logout()
    }

    // Used when the account fails a check: the token is removed locally at once and deleted on the
    // server in the background.
    private fun resetToken() {
        tokenFetchedSuccessfully = false
        preferences.token?.let { token ->
            val deleteApi = timrApiProvider.getDeleteAccessTokenApi(preferences.onPremiseUrl)
            // Fire-and-forget on viewModelScope; a failed delete is only logged, and the login
            // state has already been posted.
            viewModelScope.launch {
                try {
                    logger.info("perform delete access token request")
                    deleteApi.deleteToken(TokenDeleteRequestBody(token = token))
                } catch (e: JsonException) {
                    logger.error(e.message)
                } catch (e: ConnectionException) {
                    logger.info(e.message)
                }
            }
        }
        // Runs without waiting for the delete request, which still sends the token because the
        // lambda captured it before this line.
        preferences.token = null
    }
}
