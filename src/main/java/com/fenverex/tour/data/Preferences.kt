/*
 * Keeps the app's settings in three SharedPreferences stores: the default store (timr), the
 * private "TourLocalPref" store (local), and an encrypted store. Most properties are delegated to
 * e_2 helpers, each bound to one store and one key. Wrapper properties turn stored ordinals, epoch
 * seconds and enum names into DistanceUnit, ConnectionState, Instant and TrackingState. Some
 * setters have side effects: they broadcast a state change, set the root log level, or clear the
 * enterprise host fields.
 */
package com.fenverex.tour.data

import F4.e_2

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.StringRes
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import ch.qos.logback.classic.Level

import com.fenverex.tour.R
import com.fenverex.tour.data.model.DistanceUnit
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.time.Instant
import java.util.Date

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(Preferences::class.java)

class Preferences(private val context: Context) {

    private val timr: SharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
    private val local = context.getSharedPreferences("TourLocalPref", Context.MODE_PRIVATE)
    // Assigned in init, which runs before the token and onPremiseUrlInternal delegates further
    // down, because Kotlin runs initializers in declaration order; those delegates receive this
    // store.
    private val encryptedPreferences: SharedPreferences

    init {
        // An unreadable encrypted store is wiped and created again
        encryptedPreferences = try {
            getEncryptedSharedPreferences("com.fenverex.tour_preferences_encrypted")
        } catch (e: Exception) {
            logger.error("Failed to load com.fenverex.tour_preferences_encrypted , deleting now: '{}')", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            // Clears the file that has the same name, then retries once; if the second create also
            // throws, the constructor throws.
            context.getSharedPreferences("com.fenverex.tour_preferences_encrypted", Context.MODE_PRIVATE).edit().clear().commit()
            getEncryptedSharedPreferences("com.fenverex.tour_preferences_encrypted")
        }
    }

    /**
     * TOUR APP INTERNAL SETTINGS
     */
    var onboardingCompleted by e_2.a(local, "isOnboardingCompleted", false)
    var grandfathered by e_2.a(local, "isGrandfathered", false)
    private var firstAppStartInternal by e_2.c(local, "firstAppStartDate", 0L)
    private var trackingStateInternal by e_2.e(local, "trackingState")

    fun setFirstAppStart(value: Date){ firstAppStartInternal = value.time }

    var selectedCar by e_2.b(local, "selectedCar", 0)
    // Stored as an ordinal, so reordering DistanceUnit changes what saved values mean, and an
    // out-of-range index makes values()[...] throw.
    private var defaultDistanceUnitInt by e_2.b(local, "defaultDistanceUnit", DistanceUnit.KILOMETERS.ordinal)

    /**
     * NOTIFICATION SETTINGS
     */
    var startNotificationEnabled by e_2.a(local, string(R.string.pref_start_notification_key), true)
    var completedNotificationEnabled by e_2.a(local, string(R.string.pref_completed_notification_key), true)
    var ongoingNotificationEnabled by e_2.a(local, string(R.string.pref_ongoing_notification_key), true)
    var dailySummaryNotificationEnabled by e_2.a(local, string(R.string.pref_daily_summary_key), true)
    var weeklySummaryNotificationEnabled by e_2.a(local, string(R.string.pref_weekly_summary_key), true)

    /**
     * DIAGNOSE / DEBUG
     */
    private var _diagnoseMode by e_2.a(local, "diagnoseMode", false)
    // The setter also sets the root log level through configureLogLevel; the getter only reads the
    // stored flag.
    var diagnoseMode: Boolean
        get() = _diagnoseMode
        set(value) { _diagnoseMode = value; configureLogLevel(value) }

    private var _waitIntervalInitialSync by e_2.b(local, "waitIntervalInitialSync", 86400000) //60000 = 1min, 86400000 = 24h

    /**
     * The timeout for initial sync. Default: 24 hours.
     */
    val waitIntervalInitialSync get() = _waitIntervalInitialSync

    /**
     * The timeout for update sync. Default: 15 seconds.
     */
    val waitIntervalUpdateSync by e_2.b(local,"waitIntervalUpdateSync", 15000)


    /**
     * SHARED USER SETTINGS
     */
    var token by e_2.d(encryptedPreferences,"token", null)
    var identifier by e_2.e(timr,"identifier")
    var enterpriseSettingsEnabled by e_2.a(timr,"useEnterpriseSettings", false)
    var host by e_2.e(timr,"host")
    var secure by e_2.a(timr,"secure", false)
    var username by e_2.e(timr,"username")
    var password by e_2.e(timr,"password")

    var userId by e_2.e(timr,"userId")
    var uuid by e_2.e(timr,"uuid")
    var owner by e_2.a(timr,"owner", false)
    private var _connectionState by e_2.b(timr, "connectionState",ConnectionState.NotConnected.ordinal)
    private var onPremiseUrlInternal by e_2.d(encryptedPreferences, "onPremiseUrl", null)

    // Reading indexes ConnectionState.values() by the stored ordinal, so an out-of-range number
    // throws.
    var connectionState: ConnectionState
        get() = ConnectionState.values()[_connectionState]
        set(value) {
            // Writes and broadcasts only on a real change, so setting the same state twice sends a
            // single broadcast.
            if (_connectionState != value.ordinal) {
                _connectionState = value.ordinal
                logger.info("ConnectionState changed: ${value.name}")
                Broadcast.CONNECTION_STATE_CHANGED.send(context)
            }
        }

    var defaultDistanceUnit: DistanceUnit
        get() = DistanceUnit.values()[defaultDistanceUnitInt]
        set(value) {
            defaultDistanceUnitInt = value.ordinal
        }


    var switchedAccount by e_2.a(timr,"switchedAccount", false)

    /**
     * PLAN SETTINGS
     */

    var planCategory by e_2.e(timr, "planCategory")
    var planName by e_2.e(timr, "planName")
    var fullName by e_2.e(timr, "fullName")
    var carName by e_2.e(timr, "carName")
    var carPlate by e_2.e(timr, "carPlate")
    var subscriptionId by e_2.e(timr, "subscriptionId")
    var subscriptionAutoRenewal by e_2.a(timr, "subscriptionAutoRenewal", false)
    private var _planFreeUntil by e_2.c(timr, "planFreeUntil", 0L)

    // Stored as epoch seconds, so 0 reads as Instant.EPOCH and setting 1.5 s past the epoch stores
    // 1.
    var planFreeUntil: Instant
        get() = Instant.ofEpochSecond(_planFreeUntil)
        set(value) { _planFreeUntil = value.epochSecond }

    var preselectedSku by e_2.e(timr, "preselectedSku")


    /**
     * COMPUTED SETTINGS
     */
    var trackingState: TrackingState
        get() {
            // With no saved name, the state is derived from the old boolean key, saved by name,
            // and the old key is removed, so this migration runs at most once; an unknown saved
            // name makes valueOf throw.
            val savedTrackingState = trackingStateInternal
            return if(savedTrackingState == null){
                //Migrate computed trackingState
                val migratedTrackingState: TrackingState = if (local.getBoolean("isLocationLoggingEnabled", false))
                    TrackingState.Running else TrackingState.Halted

                trackingStateInternal = migratedTrackingState.name
                local.edit().remove("isLocationLoggingEnabled").apply()
                migratedTrackingState
            }else{
                TrackingState.valueOf(savedTrackingState)
            }

        }
        set(value) { trackingStateInternal = value.name  }

    var onPremiseUrl: String?
        get() = if (!onPremiseUrlInternal.isNullOrEmpty()) onPremiseUrlInternal
        else if (enterpriseSettingsEnabled
            && !host.isNullOrEmpty()
        ) { ((if(secure) "https" else "http") + "://" + host + "/timr/").also { onPremiseUrl = it } } else null
        set(value) {
            // Any assignment, including the one from the getter, also clears host, secure and
            // enterpriseSettingsEnabled.
            onPremiseUrlInternal = value
            host = null
            enterpriseSettingsEnabled = false
            secure = false
        }
    // Used when onPremiseUrl is null, e.g. identifier "acme" gives "acme.tracker.example".
    val timrUrl: String get() = onPremiseUrl ?: "${identifier}.tracker.example"
    // For example, userId "7" and uuid "ab" give "7@ab" while connected; when NotConnected the
    // result is "@".
    val userInfo: String get() = "${if(connectionState != ConnectionState.NotConnected) "$userId@$uuid" else "@"}"

    fun logout() {
        logger.info("logout -> reset preferences")
        //Does not reset "identifier"
        connectionState = ConnectionState.NotConnected
        enterpriseSettingsEnabled = false
        username = null
        password = null
        token = null
        fullName = null
        carName = null
        carPlate = null
        planCategory = null
        // Written directly, so planFreeUntil then reads as Instant.EPOCH.
        _planFreeUntil = 0L
        preselectedSku = null
        switchedAccount = true
        owner = false
    }

    private fun configureLogLevel(diagnose: Boolean){
        // The cast only succeeds when SLF4J is bound to logback; otherwise it throws
        // ClassCastException.
        val rootLogger = LoggerFactory.getLogger("ROOT") as ch.qos.logback.classic.Logger
        rootLogger.level = if(diagnose) Level.DEBUG else Level.INFO
        logger.info("LogLevel configured to: ${rootLogger.level}" )
    }

    // MasterKeys.getOrCreate reuses an existing master key or creates one. Keys use deterministic
    // AES256_SIV so that lookups by name still work, and values use AES256_GCM.
    private fun getEncryptedSharedPreferences(name: String): SharedPreferences = EncryptedSharedPreferences.create(
            name,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    private fun string(@StringRes resId: Int): String = context.getString(resId)
}
