package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * The message is nullable, so callers must cope with a response without text.
 */
data class IdentifierRegistrationResponse(
        val valid: Boolean, // Identifier is / is not registered
        val message: String?
) : Serializable
