/*
 * Lists the two error kinds that VerificationStatus.RecoverableError can carry, and $ENTRIES holds
 * them in declaration order.
 */
package com.fenverex.tour.ui.preference.signup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecoverableErrorType {
    MissingInternetConnection,
    ServerNotReachable;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
