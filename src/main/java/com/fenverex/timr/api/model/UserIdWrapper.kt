/*
 * Serializable wrapper that holds a single Long id.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class UserIdWrapper(val id: Long) : Serializable
