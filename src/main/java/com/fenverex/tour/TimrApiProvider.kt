package com.fenverex.tour

import android.os.Build
import app.api.client.ApiClientFactory
import app.api.client.AuthInterceptor
import app.api.client.AuthMethodsApi
import app.api.client.BasicAuthInterceptor
import app.api.client.DriveLogApi
import app.api.client.TokenApi
import app.api.client.TokenAuthInterceptor
import app.api.client.TokenDeleteApi
import com.fenverex.timr.api.model.UserAgentInfo
import com.fenverex.tour.data.Preferences

/**
 * Every getter builds a new client from the current preferences, so changed credentials or URLs
 * only reach clients created after the change.
 */
class TimrApiProvider(private val preferences: Preferences) {

    /**
     * Get authentication interceptor based on user auth settings.
     */
    private fun getAuthenticationInterceptor(): AuthInterceptor =
        if (preferences.token.isNullOrBlank()) {
            // A null or blank token falls back to basic auth. Missing identifier, username or
            // password are sent as empty strings.
            BasicAuthInterceptor(
                preferences.identifier.orEmpty(),
                preferences.username.orEmpty(),
                preferences.password.orEmpty()
            )
        } else {
            TokenAuthInterceptor(preferences.token.orEmpty())
        }

    /**
     * Get API via HTTP.
     */
    fun getTimrClientApi(baseUrl: String? = null): AuthMethodsApi =
        ApiClientFactory(baseUrl ?: DEFAULT_REST_SERVER_LOCATION, getUserAgentInfo())
            .createAuthMethodsApi(preferences.uuid)

    /**
     * Get API via HTTP.
     */
    fun getDeleteAccessTokenApi(baseUrl: String?): TokenDeleteApi =
        ApiClientFactory(baseUrl ?: DEFAULT_REST_SERVER_LOCATION, getUserAgentInfo())
            .createTokenDeleteApi(getAuthenticationInterceptor(), preferences.uuid, preferences.userId)

    /**
     * Get API via HTTP.
     */
    fun getGetAccessTokenApi(baseUrl: String?): TokenApi =
        ApiClientFactory(baseUrl ?: DEFAULT_REST_SERVER_LOCATION, getUserAgentInfo())
            .createTokenApi(preferences.uuid)

    /**
     * Get API via HTTP.
     */
    fun getTimrOfflineApi(): DriveLogApi {
        // Unlike the other getters, this one takes no URL argument. It uses the stored on-premise
        // URL when set, otherwise the default server.
        val baseUrl = preferences.onPremiseUrl ?: DEFAULT_REST_SERVER_LOCATION
        return ApiClientFactory(baseUrl, getUserAgentInfo())
            .createDriveLogApi(getAuthenticationInterceptor(), preferences.uuid, preferences.userId)
    }

    companion object {
        /** How the app names itself to the timr server; TimrApiBuilder's clients send the same. */
        internal fun getUserAgentInfo(): UserAgentInfo = UserAgentInfo(
            deviceInfoPlatform = "tour",
            versionName = BuildConfig.VERSION_NAME,
            deviceInfoModel = Build.MODEL,
            deviceInfoName = "Android",
            versionCode = Build.VERSION.RELEASE
        )

        /** The timr server; the setting (system property) `timr.url` points it at another one. */
        val DEFAULT_REST_SERVER_LOCATION: String
            get() = System.getProperty("timr.url", "https://android.service.example/app/")
    }
}
