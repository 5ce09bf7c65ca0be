package com.fenverex.timr.api.model

/**
 * toString writes a null model or versionCode as the literal text null.
 */
data class UserAgentInfo(
    val deviceInfoName: String,
    val versionName: String,
    val deviceInfoModel: String?,
    val deviceInfoPlatform: String,
    val versionCode: String?
) {
    // Semicolon-separated form used as the user agent value
    override fun toString(): String =
        "$deviceInfoName;$versionName;$deviceInfoModel;$deviceInfoPlatform;$versionCode"
}
