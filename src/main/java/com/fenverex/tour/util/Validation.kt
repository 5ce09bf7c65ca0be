package com.fenverex.tour.util

import android.util.Patterns
import java.util.regex.Pattern

object Validation {

    /** An e-mail address, as Android's own pattern defines it. */
    @JvmField
    val EMAIL_PATTERN: Pattern = Patterns.EMAIL_ADDRESS
}
