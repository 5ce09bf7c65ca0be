/*
 * One validation finding for a recording on a string date, with severity, message code and text.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class RecordingValidationResult(
    val date: String,
    val severity: Severity,
    val messageCode: String,
    val message: String
) : Serializable
