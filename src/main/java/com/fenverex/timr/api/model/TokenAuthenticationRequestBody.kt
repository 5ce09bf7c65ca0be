/*
 * Authentication body whose token, alias, login, password and identifier fields all default to
 * null.
 */
package com.fenverex.timr.api.model

data class TokenAuthenticationRequestBody(
    val token: String? = null,
    val alias: String? = null,
    val login: String? = null,
    val password: String? = null,
    val identifier: String? = null
)
