/*
 * Serializable numbered field whose value is null when a constructor call omits it.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class CustomField(
    val fieldNumber: Int,
    val value: String? = null
) : Serializable
