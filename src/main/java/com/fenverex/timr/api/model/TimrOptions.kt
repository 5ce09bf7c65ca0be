/*
 * Holds the account's permissions, feature switches and plan details as one immutable value that
 * Gson fills from JSON by matching keys to property names. The three @SerializedName annotations
 * map the JSON keys spelled "workTime…" onto properties spelled "workingTime…", so renaming those
 * properties leaves parsing intact. Being Serializable lets an instance go through Java
 * serialization, which succeeds only if the nested types are serializable too.
 */
package com.fenverex.timr.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The nullable types tell callers to handle an absent or null value. Gson does not enforce Kotlin
 * non-null types, so a missing key for a non-null property can still arrive as false, zero or
 * null.
 */
data class TimrOptions(
    val admin: Boolean,
    val teamLeader: Boolean,
    val owner: Boolean,
    val planExpired: Boolean,
    val freeUntil: Long,
    val accountClosed: Boolean,
    @SerializedName("workTimeAllowed")
    val workingTimeAllowed: Boolean,
    val projectTimeAllowed: Boolean,
    val driveLogAllowed: Boolean,
    @SerializedName("workTimeEnabled")
    val workingTimeEnabled: Boolean,
    val projectTimeEnabled: Boolean,
    val driveLogEnabled: Boolean,
    val positionTrackingEnabled: Boolean,
    val positionTrackingMandatory: Boolean,
    @SerializedName("editWorkTimeAllowed")
    val editWorkingTimeAllowed: Boolean,
    val editProjectTimeAllowed: Boolean,
    val editDriveTimeLogAllowed: Boolean,
    val billableChangeable: Boolean,
    val taskCustomFieldLabel1: String,
    val taskCustomFieldLabel2: String,
    val taskCustomFieldLabel3: String,
    val distanceAutocompletionAllowed: Boolean,
    val plan: Plan,
    val activeUsers: Int,
    val addTaskAllowed: Boolean,
    val manualBreaksEnabled: Boolean,
    val livePositionTrackingEnabled: Boolean,
    val tourSyncAllowed: Boolean,
    val isPayrollActive: Boolean,
    val isTimeAccountActive: Boolean,
    val isTimeAccountInitialized: Boolean,
    val locationRequirementWorkingTime: LocationRequirement,
    val locationRequirementProjectTime: LocationRequirement,
    val locationRequirementDriveLog: LocationRequirement,
    val firstDayOfWeek: Int,
    val workingTimeRequestsAllowed: Boolean,
    val workingTimeRequestsEnabled: Boolean,
    val trustBasedWorkingTimeEnabled: Boolean?,
    val setupWizardStatus: SetupWizardStatus,
    val workingTimeRecordingMobileAllowed: Boolean?,
    val projectTimeRecordingMobileAllowed: Boolean?,
    val driveLogRecordingMobileAllowed: Boolean?,
    val identifier: String,
    val recordingMode: RecordingMode?,
    val timeMatchingRequired: Boolean?,
    val taskSelection: TaskSelection?,
    val subscription: Subscription?

    ) : Serializable
