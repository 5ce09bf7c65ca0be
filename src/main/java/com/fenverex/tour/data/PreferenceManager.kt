package com.fenverex.tour.data

import android.content.Context
import android.content.SharedPreferences
import ch.qos.logback.classic.Level
import com.fenverex.tour.R
import java.util.Calendar
import org.slf4j.LoggerFactory

/**
 * Static access to the app's local settings for callers that have no injected [Preferences]
 * (application start, database upgrade). Same store and keys as [Preferences].
 */
object PreferenceManager {

    private val logger = LoggerFactory.getLogger(PreferenceManager::class.java)

    private const val LOCAL_PREFERENCES = "TourLocalPref"
    private const val KEY_DIAGNOSE_MODE = "diagnoseMode"
    private const val KEY_FIRST_APP_START_DATE = "firstAppStartDate"
    private const val KEY_WAIT_INTERVAL_INITIAL_SYNC = "waitIntervalInitialSync"

    /** 24 hours, as the default in Preferences. */
    private const val DEFAULT_WAIT_INTERVAL_INITIAL_SYNC = 86400000

    /** Length of the device trial, counted from the first app start. */
    private const val TRIAL_DAYS = 30

    private fun local(context: Context): SharedPreferences =
        context.getSharedPreferences(LOCAL_PREFERENCES, Context.MODE_PRIVATE)

    @JvmStatic
    fun isDiagnoseMode(context: Context): Boolean = local(context).getBoolean(KEY_DIAGNOSE_MODE, false)

    /**
     * Writes the default of every setting that has none stored yet; stored values are kept.
     */
    @JvmStatic
    fun setDefaultValues(context: Context) {
        val local = local(context)
        val editor = local.edit()
        if (!local.contains(KEY_DIAGNOSE_MODE)) {
            editor.putBoolean(KEY_DIAGNOSE_MODE, false)
        }
        if (!local.contains(KEY_WAIT_INTERVAL_INITIAL_SYNC)) {
            editor.putInt(KEY_WAIT_INTERVAL_INITIAL_SYNC, DEFAULT_WAIT_INTERVAL_INITIAL_SYNC)
        }
        listOf(
            R.string.pref_start_notification_key,
            R.string.pref_completed_notification_key,
            R.string.pref_ongoing_notification_key,
            R.string.pref_daily_summary_key,
            R.string.pref_weekly_summary_key
        ).map { context.getString(it) }
            .filterNot { local.contains(it) }
            .forEach { editor.putBoolean(it, true) }
        editor.apply()
    }

    /**
     * Sets the log level of the root logger from the diagnose mode: DEBUG when on, INFO otherwise.
     */
    @JvmStatic
    fun configureLogLevel(context: Context) {
        val rootLogger = LoggerFactory.getLogger("ROOT") as ch.qos.logback.classic.Logger
        rootLogger.level = if (isDiagnoseMode(context)) Level.DEBUG else Level.INFO
        logger.info("LogLevel configured to: ${rootLogger.level}")
    }

    /**
     * The first app start; stored as now when none is stored yet.
     */
    @JvmStatic
    fun getOrSetFirstAppStartDate(context: Context): Calendar {
        val local = local(context)
        var firstAppStart = local.getLong(KEY_FIRST_APP_START_DATE, 0L)
        if (firstAppStart == 0L) {
            firstAppStart = System.currentTimeMillis()
            local.edit().putLong(KEY_FIRST_APP_START_DATE, firstAppStart).apply()
            logger.info("first app start date set: {}", firstAppStart)
        }
        return Calendar.getInstance().apply { timeInMillis = firstAppStart }
    }

    /**
     * Starts the trial again: the first app start becomes now.
     */
    @JvmStatic
    fun resetFirstAppStartDate(context: Context) {
        local(context).edit().putLong(KEY_FIRST_APP_START_DATE, System.currentTimeMillis()).apply()
        logger.info("first app start date reset")
    }

    /**
     * End of the device trial: [TRIAL_DAYS] days after the first app start.
     */
    @JvmStatic
    fun getTrialEnd(context: Context): Calendar =
        getOrSetFirstAppStartDate(context).apply { add(Calendar.DAY_OF_YEAR, TRIAL_DAYS) }

    @JvmStatic
    fun setWaitIntervalInitialSync(context: Context, waitInterval: Int) {
        local(context).edit().putInt(KEY_WAIT_INTERVAL_INITIAL_SYNC, waitInterval).apply()
    }
}
