/*
 * Narrows a NetworkResponse to its Error or Success subtype with an instanceof check. Any other
 * response gives null, and so does a null argument, because instanceof is false for null. Callers
 * can then branch on null instead of casting themselves.
 */
package com.fenverex.tour.ui.preference.signup;

import com.fenverex.tour.extensions.NetworkResponse;

public abstract class AccountVerificationViewModelKt {
    static final <T> NetworkResponse.Error<T> errorOrNull(NetworkResponse<T> networkResponse) {
        if (networkResponse instanceof NetworkResponse.Error) {
            return (NetworkResponse.Error) networkResponse;
        }
        return null;
    }

    static final <T> NetworkResponse.Success<T> successOrNull(NetworkResponse<T> networkResponse) {
        if (networkResponse instanceof NetworkResponse.Success) {
            return (NetworkResponse.Success) networkResponse;
        }
        return null;
    }
}
