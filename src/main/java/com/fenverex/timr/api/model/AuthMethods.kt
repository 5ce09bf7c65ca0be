/*
 * Tells whether password sign-in is enabled and which mobile auth providers are offered.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class AuthMethods(
    val passwordEnabled: Boolean,
    val mobileAuthProviders: List<MobileAuthProvider>
): Serializable
