/*
 * Exposes one Retrofit call as LiveData. The call runs off the main thread when the LiveData is
 * first observed, and its NetworkResponse is posted. Losing all observers cancels the call.
 */
package com.fenverex.tour.ui.preference.signup

import androidx.lifecycle.LiveData
import com.fenverex.tour.api.timr.json.JsonErrorResolver
import com.fenverex.tour.extensions.NetworkResponse
import com.fenverex.tour.extensions.executeSafe
import com.fenverex.tour.extensions.android.runAsync
import retrofit2.Call

class CallLiveData<T>(private val call: Call<T>): LiveData<NetworkResponse<T>>() {
    override fun onActive() {
        super.onActive()

        // A Retrofit Call executes only once, so later reactivations post nothing new.
        if (!call.isExecuted) {
            runAsync {
                postValue(call.executeSafe(JsonErrorResolver.INSTANCE::resolve))
            }
        }
    }

    override fun onInactive() {
        super.onInactive()

        call.cancel()
    }
}
