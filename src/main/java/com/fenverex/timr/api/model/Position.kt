package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

/**
 * Id, coordinates and accuracies default to zero, so only the timestamp, the zone and the nullable
 * address must be passed.
 */
data class Position(
    val id: Long = 0,
    val latitude: Float = 0f,
    val longitude: Float = 0f,
    val horizontalAccuracy: Float = 0f,
    val verticalAccuracy: Float = 0f,
    val timestamp: Date,
    val timestampZone: String,
    val formattedAddress: String?
) : Serializable
