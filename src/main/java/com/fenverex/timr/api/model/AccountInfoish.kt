package com.fenverex.timr.api.model

/**
 * Read-only view of an account. Every member is a getter, so implementations decide where each
 * value comes from.
 */
interface AccountInfoish {
   val plan: Plan
   val deviceUUID: String?
   val subscription: Subscription?
   val planExpired: Boolean
   val tourSyncAllowed: Boolean
   val projectTimeAllowed: Boolean
   val workingTimeAllowed: Boolean
   val driveLogAllowed: Boolean
   val freeUntil: Long
   val activeUsers: Int
   val identifier: String?
   val setupWizardStatus: SetupWizardStatus
   val accountClosed: Boolean
   val currentUser: User
   val admin: Boolean
   val owner: Boolean
}
