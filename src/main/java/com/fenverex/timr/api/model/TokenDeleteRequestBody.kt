/*
 * Request body that carries a single non-null token string.
 */
package com.fenverex.timr.api.model

data class TokenDeleteRequestBody(val token: String)
