package com.fenverex.tour.ui.preference.signup

import androidx.lifecycle.MutableLiveData

/**
 * Notifies the observers of a live data that carries no value: posts [Unit].
 */
fun MutableLiveData<Unit>.signal() {
    postValue(Unit)
}
