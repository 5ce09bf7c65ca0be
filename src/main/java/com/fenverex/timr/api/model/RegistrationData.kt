/*
 * Carries a sign-up form as one Serializable value. Every field has a default, so
 * `RegistrationData()` is valid with all strings null, terms unaccepted, offset 0 and email
 * verification on.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class RegistrationData(
    val company: String? = null,
    val identifier: String? = null,
    val login: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val email: String? = null,
    val preselectedPlan: String? = null,
    val password: String? = null,
    val acceptTerms: Boolean = false,
    val termsVersion: String? = null,
    val language: String? = null,
    val timeZoneOffset: Int = 0,
    val withEmailVerification: Boolean = true
) : Serializable
