package com.fenverex.tour.ui.preference.signup;

import androidx.lifecycle.m_2;

public final class SingleLiveData<T> extends m_2<T> {
    public SingleLiveData(T value) {
        // The constructor argument is passed to postValue as the starting value.
        postValue(value);
    }
}
