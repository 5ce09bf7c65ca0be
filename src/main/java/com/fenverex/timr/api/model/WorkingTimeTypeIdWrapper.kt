/*
 * Wraps a single working-time type id in a Serializable object.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class WorkingTimeTypeIdWrapper(
    val workingTimeTypeId: String
) : Serializable
