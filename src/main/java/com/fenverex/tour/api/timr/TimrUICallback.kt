package com.fenverex.tour.api.timr

import android.app.Activity
import android.content.Context
import com.fenverex.tour.R
import com.fenverex.tour.util.NetworkUtils
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// File level, so it does not hide the logger of the code that subclasses these callbacks.
private val logger = LoggerFactory.getLogger(TimrUICallback::class.java)

/**
 * A Retrofit callback for calls a screen waits on. A 2xx answer goes to [onSuccess]; any other
 * answer, or no answer at all, shows an error dialog titled with [label] that offers to try the
 * call again. Closing the dialog without retrying calls [onErrorDialogDismiss].
 */
open class TimrUICallback<T>(
    context: Context,
    call: Call<T>,
    label: String,
    errorResolver: ((Response<*>) -> String?)? = null,
) : Callback<T> {

    // Named apart from the parameters, so they do not hide names used in subclass bodies.
    private val dialogContext = context
    private val retryCall = call
    private val errorLabel = label
    private val messageResolver = errorResolver

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(call, response)
        } else {
            onServerError(call, response)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        logger.warn("{} failed: {}", errorLabel, t.toString())
        // A cancelled call was given up on purpose.
        if (call.isCanceled) {
            return
        }
        showErrorDialog(call, if (NetworkUtils.isNetworkAvailable(dialogContext)) 701 else 700, null)
    }

    protected open fun onSuccess(call: Call<T>, response: Response<T>) {
        logger.debug("{} succeeded: {}", errorLabel, response.code())
    }

    /**
     * Shows the error dialog for the answer's status, with the server's message when the
     * resolver finds one.
     */
    protected open fun onServerError(call: Call<T>, response: Response<T>) {
        logger.warn("{} failed with {} {}", errorLabel, response.code(), response.message())
        showErrorDialog(call, response.code(), messageResolver?.invoke(response))
    }

    protected open fun onErrorDialogDismiss(call: Call<T>) {
        logger.debug("{}: error dialog dismissed", errorLabel)
    }

    private fun showErrorDialog(call: Call<T>, code: Int, message: String?) {
        if ((dialogContext as? Activity)?.isFinishing == true) {
            return
        }
        var retrying = false
        val builder = NetworkUtils.getDialogBuilderForResponseCode(dialogContext, code)
            .setTitle(errorLabel)
            .setPositiveButton(R.string.try_again) { _, _ ->
                retrying = true
                retryCall.clone().enqueue(this)
            }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener {
                if (!retrying) {
                    onErrorDialogDismiss(call)
                }
            }
        if (!message.isNullOrBlank()) {
            builder.setMessage(message)
        }
        builder.show()
    }
}
