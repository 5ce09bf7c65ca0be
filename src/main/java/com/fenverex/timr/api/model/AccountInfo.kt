/*
 * Holds an account's role flags, plan and subscription state, feature permissions and current user
 * as an immutable serializable value.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Each property overrides an AccountInfoish member, so code written against that interface can
 * read this class; subscription, deviceUUID and identifier may be null.
 */
data class AccountInfo(
    override val admin: Boolean,
    override val owner: Boolean,
    override val planExpired: Boolean,
    override val freeUntil: Long,
    override val accountClosed: Boolean,
    override val workingTimeAllowed: Boolean,
    override val projectTimeAllowed: Boolean,
    override val driveLogAllowed: Boolean,
    override val tourSyncAllowed: Boolean,
    override val plan: Plan,
    override val subscription: Subscription?,
    override val activeUsers: Int,
    override val deviceUUID: String?,
    override val currentUser: User,
    override val setupWizardStatus: SetupWizardStatus,
    override val identifier: String?
) : Serializable, AccountInfoish
