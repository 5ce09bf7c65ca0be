/*
 * The constructor posts the value rather than setting it, so getValue returns null until the main
 * thread applies the post.
 */
package com.fenverex.tour.ui.preference.signup;

import androidx.lifecycle.LiveData;

public final class SingleLiveData<T> extends LiveData<T> {
    public SingleLiveData(T value) {
        postValue(value);
    }
}
