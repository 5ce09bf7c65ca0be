/*
 * Pairs target and actual work durations as non-null Long values and supports Java serialization.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class WorkDuration(
    val workDurationTarget: Long,
    val workDurationActual: Long,
): Serializable
