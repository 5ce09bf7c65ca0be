/*
 * Serializable wrapper around a single non-null uuid string.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TokenResponse(val uuid: String) : Serializable
