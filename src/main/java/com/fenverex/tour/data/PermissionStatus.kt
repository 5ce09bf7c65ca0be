/*
 * Splits the outcome of the recording check into Allowed and Denied cases, each built from a
 * matching AccountStatus subtype, so a case cannot be created from the wrong account state. Only
 * Denied cases produce text: a title and a message, with an optional details sentence appended.
 * For connected accounts the details come from Connected, while each subclass gives only the base
 * message; the Insufficient cases take their title and message from the insufficient account
 * status they wrap.
 */
package com.fenverex.tour.data

import android.content.Context
import com.fenverex.tour.R

/**
 * Whether recording is allowed, derived from the [AccountStatus] by AccountService.permissionStatus.
 */
sealed class PermissionStatus(val accountStatus: AccountStatus) {

    /**
     * Allowed cases carry no text; Trial accepts only NotConnected and Connected only
     * AccountStatus.Connected.
     */
    sealed class Allowed(accountStatus: AccountStatus) : PermissionStatus(accountStatus) {

        /** No timr account; the device trial is still running. */
        class Trial(accountStatus: AccountStatus.NotConnected) : Allowed(accountStatus)

        class Connected(accountStatus: AccountStatus.Connected) : Allowed(accountStatus)
    }

    sealed class Denied(accountStatus: AccountStatus) : PermissionStatus(accountStatus) {

        abstract fun getTitle(context: Context): String

        /**
         * With [showDetails], the message also says where the timr account can be managed.
         */
        abstract fun getMessage(context: Context, showDetails: Boolean, timrUrl: String): String

        /** No timr account and the device trial has ended. */
        class DeviceTrialExpired(accountStatus: AccountStatus.NotConnected) : Denied(accountStatus) {

            override fun getTitle(context: Context): String = context.getString(R.string.trial_expired_title)

            /**
             * timrUrl is unused here: the trial details text takes no argument.
             */
            override fun getMessage(context: Context, showDetails: Boolean, timrUrl: String): String {
                val message = context.getString(R.string.trial_expired_message)
                // The details are joined with one space, so message "A" becomes "A B".
                return if (showDetails) message + " " + context.getString(R.string.permission_denied_details_trial) else message
            }
        }

        /**
         * getMessage is fixed here and subclasses supply only getBaseMessage, so every connected
         * denial gets the same details sentence.
         */
        sealed class Connected(accountStatus: AccountStatus.Connected) : Denied(accountStatus) {

            protected abstract fun getBaseMessage(context: Context, timrUrl: String): String

            override fun getMessage(context: Context, showDetails: Boolean, timrUrl: String): String {
                val message = getBaseMessage(context, timrUrl)
                // timrUrl is passed as a format argument to getString and fills the placeholder of
                // the details string.
                return if (showDetails) message + " " + context.getString(R.string.permission_denied_details_connected, timrUrl) else message
            }

            /** A FREE plan that has used up its tours of the month. */
            class RecordingLimitHit(accountStatus: AccountStatus.Connected.Valid) : Connected(accountStatus) {

                override fun getTitle(context: Context): String = context.getString(R.string.txt_plans_status_recording_limit_hit)

                /**
                 * Ignores timrUrl; the message is a fixed resource.
                 */
                override fun getBaseMessage(context: Context, timrUrl: String): String = context.getString(R.string.recording_limit_hit_message)
            }

            /**
             * TrialExpired and AccountExpired take the same Expired status and inherit the same
             * text, so only the class tells the two apart for callers.
             */
            class TrialExpired(accountStatus: AccountStatus.Connected.Insufficient.Expired) : Insufficient(accountStatus)

            class AccountExpired(accountStatus: AccountStatus.Connected.Insufficient.Expired) : Insufficient(accountStatus)

            class NotAllowed(accountStatus: AccountStatus.Connected.Insufficient.NotAllowed) : Insufficient(accountStatus)

            class PlanInsufficient(accountStatus: AccountStatus.Connected.Insufficient.Unknown) : Insufficient(accountStatus)

            /** Title and message come from the insufficient plan itself. */
            sealed class Insufficient(private val insufficient: AccountStatus.Connected.Insufficient) : Connected(insufficient) {

                /**
                 * The private field keeps the status typed as Insufficient, which has getTitle and
                 * getMessage; the inherited accountStatus is only an AccountStatus.
                 */
                override fun getTitle(context: Context): String = insufficient.getTitle(context)

                override fun getBaseMessage(context: Context, timrUrl: String): String = insufficient.getMessage(context, timrUrl)
            }
        }
    }
}
