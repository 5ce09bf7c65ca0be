/*
 * Push token, device type and app name sent for a push registration.
 */
package com.fenverex.timr.api.model

data class PushRegistrationInfo(
    val pushToken: String,
    val deviceType: String,
    val pushAppName: String
)
