/*
 * A one-method contract that validates and persists using a Context and returns the outcome as a
 * boolean.
 */
package com.fenverex.tour.ui.preference;

import android.content.Context;

public interface ValidateAndPersist {
    boolean validateAndPersist(Context context);
}
