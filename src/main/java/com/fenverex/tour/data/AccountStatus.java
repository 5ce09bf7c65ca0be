/*
 * Closed hierarchy describing where an account stands: not yet connected, with a count of trial
 * days, or connected, with plan details. Private constructors keep every subclass nested here, so
 * the instanceof chains below cover all cases. Connected derives its free-until date and its trial
 * and free flags once, at construction, from the expiry instant and plan category.
 * getActivityClass maps any status to an activity class, and Insufficient adds title and message
 * texts for its three kinds.
 */
package com.fenverex.tour.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fenverex.tour.R;
import com.fenverex.tour.ui.preference.TimrStatusActivity;
import com.fenverex.tour.ui.preference.linking.LinkActivity;
import com.fenverex.tour.ui.preference.signup.AccountVerificationActivity;
import com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

/**
 * The status of the Account information.
 *
 * It handles the information access independent of the current status.
 *
 */
public abstract class AccountStatus {

    private AccountStatus() {}

    public abstract static class NotConnected extends AccountStatus {

        /**
         * Negative once the trial is over; zero still counts as not expired.
         */
        private final int trialDaysLeft;

        private NotConnected(int trialDaysLeft) {
            this.trialDaysLeft = trialDaysLeft;
        }

        public final boolean getExpired() {
            return trialDaysLeft < 0;
        }

        public final int getTrialDaysLeft() {
            return trialDaysLeft;
        }

        public static final class Unverified extends NotConnected {
            public Unverified(int trialDaysLeft) {
                super(trialDaysLeft);
            }
        }

        public static final class Unauthenticated extends NotConnected {
            public Unauthenticated(int trialDaysLeft) {
                super(trialDaysLeft);
            }
        }

        public static final class AuthenticationError extends NotConnected {
            public AuthenticationError(int trialDaysLeft) {
                super(trialDaysLeft);
            }
        }

        public static final class Connecting extends NotConnected {
            public Connecting(int trialDaysLeft) {
                super(trialDaysLeft);
            }
        }
    }

    public abstract static class Connected extends AccountStatus {

        private final LocalDate freeUntil;

        private final boolean free;

        private final boolean trial;

        private final String planCategory;

        private final String planName;

        private Connected(Instant expiresIn, String planCategory, String planName) {
            this.planCategory = planCategory;
            this.planName = planName;
            // Stored as the UTC calendar day before the expiry instant: an instant anywhere on UTC
            // day D, even just after midnight, gives D minus one.
            freeUntil = expiresIn.atOffset(ZoneOffset.UTC).toLocalDate().minusDays(1);
            // Exact, case-sensitive matches; a null or any other category leaves both flags false,
            // so a plan can be neither trial nor free.
            trial = Objects.equals(planCategory, "TRIAL");
            free = Objects.equals(planCategory, "FREE");
        }

        public final String getPlanCategory() {
            return planCategory;
        }

        public final String getPlanName() {
            return planName;
        }

        public final boolean getFree() {
            return free;
        }

        public final LocalDate getFreeUntil() {
            return freeUntil;
        }

        /**
         * Counts days from freeUntil to today, so the result is positive once freeUntil lies in
         * the past and negative while it is still ahead: freeUntil three days before today gives
         * 3, three days after gives -3. Today comes from the default zone, while freeUntil was
         * derived in UTC.
         */
        public final int getFreeUntilDaysLeft() {
            var now = LocalDate.now();
            return (int) ChronoUnit.DAYS.between(freeUntil, now);
        }

        public final boolean getTrial() {
            return trial;
        }

        public abstract static class Insufficient extends Connected {

            private Insufficient(Instant freeUntil, String planCategory, String planName) {
                super(freeUntil, planCategory, planName);
            }

            public static final class Unknown extends Insufficient {
                public Unknown(Instant freeUntil, String planCategory, String planName) {
                    super(freeUntil, planCategory, planName);
                }

            }

            public static final class NotAllowed extends Insufficient {
                public NotAllowed(Instant freeUntil, String planCategory, String planName) {
                    super(freeUntil, planCategory, planName);
                }
            }

            public static final class Expired extends Insufficient {
                public Expired(Instant freeUntil, String planCategory, String planName) {
                    super(freeUntil, planCategory, planName);
                }
            }

            /**
             * Expired picks the trial or plan wording from the trial flag, while the other two
             * kinds have one text each. Each Insufficient subclass declared here is checked, so
             * the throw is reached only if another subclass is added without a branch.
             */
            public final String getTitle(@NonNull Context context) {
                if (this instanceof Expired) {
                    return getTrial() ? context.getString(R.string.trial_expired_title) : context.getString(R.string.plan_expired_title);
                } else if (this instanceof NotAllowed) {
                    return context.getString(R.string.plan_not_allowed_title);
                } else if (this instanceof Unknown) {
                    return context.getString(R.string.plan_unknown_title);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }

            /**
             * Same branching as getTitle; only the NotAllowed text takes timrUrl, which is
             * formatted into the string resource.
             */
            public final String getMessage(@NonNull Context context, String timrUrl) {
                if (this instanceof Expired) {
                    return getTrial() ? context.getString(R.string.trial_expired_message) : context.getString(R.string.plan_expired_message);
                } else if (this instanceof NotAllowed) {
                    return context.getString(R.string.plan_not_allowed_message, timrUrl);
                } else if (this instanceof Unknown) {
                    return context.getString(R.string.plan_unknown_message);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }

        public static final class Valid extends Connected {
            public Valid(Instant freeUntil, String planCategory, String planName) {
                super(freeUntil, planCategory, planName);
            }
        }
    }

    /**
     * Order matters: Unverified and Connecting must be tested before the general NotConnected
     * check, which would otherwise catch them too. That check sends Unauthenticated and
     * AuthenticationError to onboarding. Every Connected status, valid or insufficient, falls
     * through to TimrStatusActivity.
     */
    public final Class<? extends AppCompatActivity> getActivityClass() {
        if (this instanceof AccountStatus.NotConnected.Unverified) {
            return AccountVerificationActivity.class;
        } else if (this instanceof AccountStatus.NotConnected.Connecting) {
            return LinkActivity.class;
        } else if (this instanceof AccountStatus.NotConnected.AuthenticationError || this instanceof AccountStatus.NotConnected) {
            return TimrOnboardingActivity.class;
        } else {
            return TimrStatusActivity.class;
        }
    }
}
