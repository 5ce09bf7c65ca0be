package com.fenverex.tour.util

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import com.fenverex.tour.R
import com.fenverex.tour.data.Preferences
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.net.HttpURLConnection

object NetworkUtils {

    /**
     * Whether the device has a connected network.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * An error dialog (title, message, OK) for an HTTP status or one of the synthetic codes
     * 700 (no network), 701 (server not reachable) and 702 (user not verified). The wording
     * follows the stored on-premise server, if any.
     */
    fun getDialogBuilderForResponseCode(context: Context, responseCode: Int): AlertDialog.Builder {
        val preferences = EntryPoints.get(context.applicationContext, NetworkUtilsInterface::class.java).getPreferences()
        val (title, message) = getErrorMessageForResponseCode(responseCode, preferences.onPremiseUrl)
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
    }

    /**
     * Title and message (string resource ids) for an HTTP status or a synthetic code (700, 701, 702).
     * With an [onPremiseUrl], unreachable or unknown servers point at the company's own server.
     */
    fun getErrorMessageForResponseCode(responseCode: Int, onPremiseUrl: String?): Pair<Int, Int> =
        when (responseCode) {
            700 -> R.string.no_network to R.string.errorInternetConnectionMissing
            701 -> R.string.error_serverConnectionFailed to
                if (onPremiseUrl != null) R.string.connect_account_error_message_enterprise else R.string.errorServerNotReachable
            702 -> R.string.settings_main_account_unverified to R.string.account_info_unverified
            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED ->
                R.string.network_error_unauthorized_title to R.string.network_error_unauthorized_message
            HttpURLConnection.HTTP_FORBIDDEN ->
                R.string.locationSelector_forbidden_retryOnPremise_header to R.string.network_error_forbidden_message
            HttpURLConnection.HTTP_NOT_FOUND -> R.string.error_title to
                if (onPremiseUrl != null) R.string.connect_account_error_message_enterprise else R.string.identifier_not_found_message
            in 500..599 -> R.string.error_serverConnectionFailed to R.string.network_error_server_message
            else -> R.string.error_title to R.string.error_unknown
        }

    /**
     * Reaches the app-wide Preferences from code that is not injected.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface NetworkUtilsInterface {
        fun getPreferences(): Preferences
    }
}
