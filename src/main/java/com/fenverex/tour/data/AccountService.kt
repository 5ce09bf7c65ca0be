/*
 * Derives the account's status and recording permission from values kept in Preferences, and keeps
 * those values current. refreshTimrConnectionState fetches account info from the server
 * asynchronously and hands it to updateAccountStatus, which stores plan, user and subscription
 * fields and sets a ConnectionState. accountStatus maps that state to an AccountStatus, and
 * permissionStatus turns it into Allowed or Denied, counting this month's tours for free plans.
 * logout clears the stored token and, when the resulting permission is denied, stops recording.
 * None of the getters cache, so each read reflects Preferences at that moment.
 */
package com.fenverex.tour.data

import android.content.Context
import com.fenverex.timr.api.model.AccountInfo
import com.fenverex.timr.api.model.AccountInfoish
import com.fenverex.timr.api.model.Subscription
import com.fenverex.timr.api.model.TokenDeleteRequestBody
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.tour.TimrApiProvider
import com.fenverex.tour.api.timr.SimpleTimrCallback
import com.fenverex.tour.api.timr.TimrService
import com.fenverex.tour.data.AccountServiceKt.logger
import com.fenverex.tour.data.AccountStatus.Connected.Insufficient
import com.fenverex.tour.data.AccountStatus.Connected.Valid
import com.fenverex.tour.data.AccountStatus.NotConnected
import com.fenverex.tour.data.dao.TourDao
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.location.RecordingForegroundService.Companion as RecordingForegroundService
import com.fenverex.tour.service.SyncIntentService
import com.fenverex.tour.util.TimeHelper
import java.time.Instant
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

class AccountService(
    private val context: Context,
    private val tourDao: TourDao,
    private val timrService: TimrService,
    private val preferences: Preferences,
    private val timrApiProvider: TimrApiProvider,
    private val carService: CarService
) {

    companion object

    /**
     * True for Valid and for every Insufficient variant, so a connected account may still be
     * denied recording.
     */
    val connected: Boolean
        get() = accountStatus is AccountStatus.Connected

    val accountStatus: AccountStatus
        get() {
            // NotConnected variants carry the remaining device trial days, and Connected variants
            // carry plan data; only ConnectionState.Connected yields Valid.
            when(preferences.connectionState) {
                ConnectionState.NotConnected -> return AccountStatus.NotConnected.Unauthenticated(
                    trialDaysLeft
                )
                ConnectionState.Unverified -> return AccountStatus.NotConnected.Unverified(
                    trialDaysLeft
                )
                ConnectionState.AuthError -> return AccountStatus.NotConnected.AuthenticationError(
                    trialDaysLeft
                )
                ConnectionState.PlanInsufficient -> return AccountStatus.Connected.Insufficient.Unknown(
                    freeUntil,
                    planCategory,
                    planName
                )
                ConnectionState.PlanExpired -> return AccountStatus.Connected.Insufficient.Expired(
                    freeUntil,
                    planCategory,
                    planName
                )
                ConnectionState.TourSyncNotAllowed -> return AccountStatus.Connected.Insufficient.NotAllowed(
                    freeUntil,
                    planCategory,
                    planName
                )
                // Drive log and tour sync restrictions both map to the same NotAllowed status, so
                // callers cannot tell them apart.
                ConnectionState.DriveLogNotAllowed -> return AccountStatus.Connected.Insufficient.NotAllowed(
                    freeUntil,
                    planCategory,
                    planName
                )
                ConnectionState.Connecting -> return AccountStatus.NotConnected.Connecting(
                    trialDaysLeft
                )
                ConnectionState.Connected -> return AccountStatus.Connected.Valid(
                    freeUntil,
                    planCategory,
                    planName
                )
            }
        }

    val permissionStatus: PermissionStatus
        get() {
            // Read once into a local so the smart casts below apply to one stable value rather
            // than re-evaluating the getter.
            val accountStatus = accountStatus

            return when (accountStatus) {
                is AccountStatus.Connected -> {

                    if (accountStatus is Valid) {
                        if (accountStatus.planCategory == "FREE") {
                            // Builds midnight on the first of the current month in the default
                            // time zone; on 15 March the range runs from 1 March 00:00 to 1 April
                            // 00:00.
                            val beginMonth = Calendar.getInstance()
                            beginMonth.set(Calendar.MILLISECOND, 0)
                            beginMonth.set(Calendar.SECOND, 0)
                            beginMonth.set(Calendar.MINUTE, 0)
                            beginMonth.set(Calendar.HOUR_OF_DAY, 0)
                            beginMonth.set(Calendar.DAY_OF_MONTH, 1)

                            val endMonth = (beginMonth.clone() as Calendar).apply { add(Calendar.MONTH, 1) }

                            val tours = tourDao.getTourCount(beginMonth.time, endMonth.time)
                            // A free plan with 20 or more tours counted in that range is denied;
                            // 19 still allows recording.
                            if (tours >= 20) {
                                return PermissionStatus.Denied.Connected.RecordingLimitHit(accountStatus)
                            }
                        }
                        return PermissionStatus.Allowed.Connected(accountStatus)
                    } else if (accountStatus is Insufficient.Expired) {
                        // Trial and paid plans that have expired get different Denied statuses,
                        // chosen by the stored category name.
                        if (accountStatus.planCategory == "TRIAL") {
                            PermissionStatus.Denied.Connected.TrialExpired(accountStatus)
                        } else {
                            PermissionStatus.Denied.Connected.AccountExpired(accountStatus)
                        }
                    } else if (accountStatus is Insufficient.NotAllowed) {
                        PermissionStatus.Denied.Connected.NotAllowed(accountStatus)
                    } else if (accountStatus is Insufficient.Unknown) {
                        PermissionStatus.Denied.Connected.PlanInsufficient(accountStatus)
                    } else
                        PermissionStatus.Allowed.Connected(accountStatus)
                }

                is NotConnected -> {
                    // Accounts that are not connected may record while the device trial lasts.
                    if (accountStatus.expired)
                        PermissionStatus.Denied.DeviceTrialExpired(accountStatus)
                    else
                        PermissionStatus.Allowed.Trial(accountStatus)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }


    /**
     * Computed on every read from today and the trial end stored through PreferenceManager, using
     * TimeHelper's day difference.
     */
    private val trialDaysLeft: Int
        get() {
            val today = Calendar.getInstance()
            val endOfTrial = com.fenverex.tour.data.PreferenceManager.getTrialEnd(context)

            return TimeHelper.getDayDifference(today, endOfTrial)
        }

    private val planCategory: String?
        get() = preferences.planCategory


    private val planName: String?
        get() = preferences.planName


    private val freeUntil: Instant
        get() = preferences.planFreeUntil


    fun logout() {
        logger.info("perform logout")

        // Delete Token on the server through the API
        val token = preferences.token

        if (token != null) {
            val api = timrApiProvider.getDeleteAccessTokenApi(preferences.onPremiseUrl)

            // The server-side token deletion runs in a background coroutine and is not awaited, so
            // the local logout below proceeds at once whether or not the request succeeds; JSON
            // errors are logged as errors and connection errors only as info.
            GlobalScope.launch {
                try {
                    logger.info("perform delete access token request")
                    api.deleteToken(TokenDeleteRequestBody(token))
                } catch (e: JsonException) {
                    logger.error(e.message)

                } catch (e: ConnectionException) {
                    logger.info(e.message)
                }
            }
        }
        // Delete Token local Data
        preferences.logout()

        // handle clearing of SensorState and or RecordingService
        if (permissionStatus is PermissionStatus.Denied) {
            // permissionStatus is evaluated after preferences.logout(), so the decision reflects
            // the logged-out state; it is computed again for this log message, which may query the
            // tour count again.
            logger.info("logout -> PermissionStatus: {} -> stop running recording", permissionStatus)

            // Removing the selected car's Bluetooth device, stopping recording and setting Halted
            // together leave no recording running for an account that may not record.
            carService.deleteBluetoothDevice(carService.getSelectedCar())

            // stop tracking and sensor service
            RecordingForegroundService.stopServiceAndRecording(context)

            preferences.trackingState = TrackingState.Halted
        }
    }


    /**
     * Refreshes our connection State with timr. This will update our Accounts Permission States.
     *
     * @param onRefreshPerformed Callback, invoked after the account info was received and stored.
     */
    fun refreshTimrConnectionState(onRefreshPerformed: (() -> Unit)? = null) {
        // Results arrive asynchronously; onRefreshPerformed runs only after a non-null body has
        // been stored, and a missing body goes to onServerError instead, so the callback is not
        // invoked in that case.
        val callback = object : com.fenverex.tour.api.timr.SimpleTimrCallback<AccountInfo>() {
            override fun onSuccess(call: Call<AccountInfo>, response: Response<AccountInfo>) {
                val body = response.body()

                if (body != null) {
                    logger.debug("RefreshStatus.Options(planExpired=${body.planExpired}, tourSyncAllowed=${body.tourSyncAllowed})")

                    updateAccountStatus(body)

                    onRefreshPerformed?.invoke()
                } else {
                    onServerError(call, response)
                }
            }
        }

        // enqueue returns at once, and the stored status stays unchanged until the callback runs.
        timrService.serverApi.getAccountInfo().enqueue(callback)
    }

    fun updateAccountStatus(accountInfo: AccountInfoish) {
        // freeUntil is read as epoch milliseconds.
        preferences.planFreeUntil = Instant.ofEpochMilli(accountInfo.freeUntil)
        preferences.planCategory = accountInfo.plan.category.name
        preferences.planName = accountInfo.plan.planName
        preferences.identifier = accountInfo.identifier

        preferences.fullName = accountInfo.currentUser.fullname
        preferences.userId = accountInfo.currentUser.userId

        preferences.uuid = accountInfo.deviceUUID
        preferences.owner = accountInfo.owner
        // Without a subscription the ID is stored as null and auto renewal as false.
        preferences.subscriptionId = accountInfo.subscription?.subscriptionId
        preferences.subscriptionAutoRenewal =
            accountInfo.subscription?.autoRenewing ?: false


        // The order of checks sets priority: an expired plan reports PlanExpired even if sync is
        // also disallowed, and tour sync is checked before drive log.
        preferences.connectionState = when {
            accountInfo.planExpired -> ConnectionState.PlanExpired
            !accountInfo.tourSyncAllowed -> ConnectionState.TourSyncNotAllowed
            !accountInfo.driveLogAllowed -> ConnectionState.DriveLogNotAllowed
            else -> ConnectionState.Connected
        }

        logger.info("Updated local AccountStatus(userId='{}', uuid='{}', connectionState='{}', planName='{}', subscriptionId='{}')", preferences.userId, preferences.uuid, preferences.connectionState, preferences.planName,  preferences.subscriptionId)
        // A sync is started only when the account ended up fully Connected.
        if (preferences.connectionState == ConnectionState.Connected) {
            SyncIntentService.run(context)
        }
    }
}
