/*
 * Holds one snapshot of refresh data and implements AccountInfoish, so it can be used wherever
 * that account interface is expected. Every account member comes from the nested TimrOptions
 * through a getter rather than a stored field, so the values follow whatever `options` holds. The
 * Gson annotation lets the JSON key "workTimeCustomFieldDefinitions" fill the differently named
 * working-time property.
 */
package com.fenverex.timr.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only constructor parameters take part in the generated equals, hashCode, copy and toString. The
 * account getters declared in the body are therefore left out of comparisons and copies, and a
 * copy with new `options` changes all of them at once.
 */
data class RefreshStatus(
    @SerializedName("workTimeCustomFieldDefinitions")
    val workingTimeCustomFieldDefinitions: kotlin.collections.List<CustomFieldDefinition>?,
    val projectTimeCustomFieldDefinitions: kotlin.collections.List<CustomFieldDefinition>?,
    val driveLogCustomFieldDefinitions: kotlin.collections.List<CustomFieldDefinition>?,
    val workingTime: WorkingTime?,
    val projectTime: ProjectTime?,
    val driveLog: DriveLog?,
    val driveLogCategories: kotlin.collections.List<DriveLogCategory>?,
    val workingTimeTypes: kotlin.collections.List<WorkingTimeType>?,
    val tasks: kotlin.collections.List<Task>?,
    val cars: kotlin.collections.List<Car>?,
    val reportUsers: kotlin.collections.List<User>,
    val teamMembers: kotlin.collections.List<User>,

    override val currentUser: User,
    override val deviceUUID: kotlin.String?,
    val lastUsedInfo: LastUsedInfo,
    val options: TimrOptions,
    val holidays: List<Holiday>,
    val terminalToken: String?,
) : Serializable, AccountInfoish {

    // Account information is always read from the current options
    override val driveLogAllowed get() = options.driveLogAllowed
    override val projectTimeAllowed get() = options.projectTimeAllowed
    override val workingTimeAllowed get() = options.workingTimeAllowed
    override val setupWizardStatus get() = options.setupWizardStatus
    override val accountClosed get() = options.accountClosed
    override val owner get() = options.owner
    override val admin get() = options.admin
    override val tourSyncAllowed get() = options.tourSyncAllowed
    override val freeUntil get() = options.freeUntil
    override val identifier get() = options.identifier
    override val plan get() = options.plan
    override val planExpired get() = options.planExpired
    override val activeUsers get() = options.activeUsers
    override val subscription get() = options.subscription
}
