/*
 * Extensions that run a Retrofit Call synchronously and fold every outcome into a NetworkResponse
 * instead of throwing. The possible results are success, HTTP error, cancellation, and I/O failure
 * under the code 700. Only IOException is caught; any other exception propagates to the caller.
 */
package com.fenverex.tour.extensions

import retrofit2.Call
import retrofit2.Response
import java.io.IOException

fun <T> Call<T>.executeSafe(errorParser: ((Response<*>) -> String)? = null): NetworkResponse<T> {
    return try {
        val response = execute()

        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                // A 2xx response with a null body is reported as an error with code 204. Callers
                // never receive success with a null value.
                NetworkResponse.error(204, null, null, null)
            } else {
                NetworkResponse.success(body)
            }
        } else {
            NetworkResponse.error(
                response.code(),
                response.message(),
                errorParser?.invoke(response),
                null,
            )
        }
    }
    catch (e: IOException) {
        // If the call was cancelled, the resulting IOException is reported as Canceled rather than
        // as error 700.
        if (isCanceled)
            NetworkResponse.Canceled()
        else
            NetworkResponse.error(700, e.message, null, e)
    }
}

fun Call<Void>.executeSafeEmpty(errorParser: ((Response<*>) -> String)?): NetworkResponse<Unit> {
    return try {
        val response = execute()

        if (response.isSuccessful) {
            // The body is not read here, so any 2xx status counts as success.
            NetworkResponse.success(Unit)
        } else {
            NetworkResponse.error(
                response.code(),
                response.message(),
                errorParser?.invoke(response),
                null,
            )
        }
    }
    catch (e: IOException) {
        if (isCanceled)
            NetworkResponse.Canceled()
        else
            NetworkResponse.error(700, null, e.message, e)
    }
}
