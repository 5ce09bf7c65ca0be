/*
 * Result of a push registration; PushRegistrationResult() means success with no message.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class PushRegistrationResult(
    val success: Boolean = true,
    val message: String? = null
) : Serializable
