package com.fenverex.tour.api.timr

import android.os.Handler
import android.os.Looper
import app.api.client.AuthInterceptor
import app.api.client.DateJsonAdapter
import app.api.client.UserAgentInterceptor
import com.fenverex.tour.TimrApiProvider.Companion.DEFAULT_REST_SERVER_LOCATION
import com.fenverex.tour.TimrApiProvider.Companion.getUserAgentInfo
import com.fenverex.tour.api.timr.hessian.IdentifierValidationApi
import com.fenverex.tour.api.timr.hessian.TimrRegistrationApi
import com.fenverex.tour.api.timr.json.AnonymousTimrOfflineApi
import com.fenverex.tour.api.timr.json.TimrOfflineAPI
import com.google.gson.GsonBuilder
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the timr clients used by TimrService. Every client sends the client identification
 * headers ([uuid] as X-TIMR-UUID when given) and converts dates as epoch milliseconds. Non-2xx
 * answers reach the caller as a plain Retrofit Response.
 */
class TimrApiBuilder(private val uuid: String?) {

    /**
     * The authenticated API, on the on-premise server when one is set.
     */
    fun timrOfflineAPI(authInterceptor: AuthInterceptor, onPremiseUrl: String?): TimrOfflineAPI =
        retrofit(onPremiseUrl ?: DEFAULT_REST_SERVER_LOCATION, authInterceptor).create(TimrOfflineAPI::class.java)

    fun timrRegistrationApi(): TimrRegistrationApi =
        retrofit(DEFAULT_REST_SERVER_LOCATION, null).create(TimrRegistrationApi::class.java)

    fun anonymousTimrOfflineAPI(): AnonymousTimrOfflineApi =
        retrofit(DEFAULT_REST_SERVER_LOCATION, null).create(AnonymousTimrOfflineApi::class.java)

    fun identifierValidationApi(): IdentifierValidationApi =
        retrofit(DEFAULT_REST_SERVER_LOCATION, null).create(IdentifierValidationApi::class.java)

    private fun retrofit(baseUrl: String, authInterceptor: AuthInterceptor?): Retrofit {
        val client = OkHttpClient.Builder()
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor(getUserAgentInfo(), uuid, null))
        if (authInterceptor != null) {
            client.addInterceptor(authInterceptor)
        }
        val mainHandler = Handler(Looper.getMainLooper())
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateJsonAdapter())
            .create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client.build())
            // Callbacks run on the main thread, as the Call users update views and live data.
            .callbackExecutor { mainHandler.post(it) }
            .build()
    }

    private companion object {
        const val TIMEOUT_SECONDS = 60L
    }
}
