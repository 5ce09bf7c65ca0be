package com.fenverex.tour.api.timr

import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// File level, so it does not hide the logger of the code that subclasses these callbacks.
private val logger = LoggerFactory.getLogger(SimpleTimrCallback::class.java)

/**
 * A Retrofit callback split by outcome: [onSuccess] for 2xx answers, [onServerError] for all
 * others. With an [errorResolver] that finds the server's message in the error body, the
 * message overload of [onServerError] is called instead of the response one. Failures without
 * an answer are only logged.
 */
open class SimpleTimrCallback<T>(private val errorResolver: ((Response<*>) -> String?)? = null) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(call, response)
        } else {
            val message = errorResolver?.invoke(response)
            if (message != null) {
                onServerError(call, message)
            } else {
                onServerError(call, response)
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        logger.warn("{} failed: {}", call.request().url, t.toString())
    }

    open fun onSuccess(call: Call<T>, response: Response<T>) {
        logger.debug("{} succeeded: {}", call.request().url, response.code())
    }

    open fun onServerError(call: Call<T>, response: Response<T>) {
        logger.warn("{} failed with {} {}", call.request().url, response.code(), response.message())
    }

    open fun onServerError(call: Call<T>, message: String) {
        logger.warn("{} failed: '{}'", call.request().url, message)
    }
}
