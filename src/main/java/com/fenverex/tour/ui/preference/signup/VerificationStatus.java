/*
 * Models the states of account verification. RecoverableError carries a RecoverableErrorType, and
 * six stateless states are each exposed as one shared INSTANCE. The stateless states have private
 * constructors and a single instance each, so they can be compared by identity, while
 * RecoverableError compares by its error type. Every nested class reaches the private base
 * constructor through the public one, passing null for its DefaultConstructorMarker.
 */
package com.fenverex.tour.ui.preference.signup;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VerificationStatus {

    public static final class RecoverableError extends VerificationStatus {
        /**
         * hashCode dereferences this field, so it must be non-null for the status to be hashed.
         */
        private final RecoverableErrorType recoverableErrorType;

        public RecoverableError(RecoverableErrorType recoverableErrorType) {
            super(null);
            this.recoverableErrorType = recoverableErrorType;
        }

        public final RecoverableErrorType getRecoverableErrorType() {
            return this.recoverableErrorType;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RecoverableError)) {
                return false;
            }
            RecoverableError recoverableError = (RecoverableError) other;
            // Enum constants are singletons, so == compares the types exactly. Two
            // RecoverableError(ServerNotReachable) values are equal, and each differs from
            // RecoverableError(MissingInternetConnection).
            return this.recoverableErrorType == recoverableError.recoverableErrorType;
        }

        public String toString() {
            return "RecoverableError(recoverableErrorType=" + this.recoverableErrorType + ")";
        }

        public int hashCode() {
            return this.recoverableErrorType.hashCode();
        }
    }

    public static final class Verifying extends VerificationStatus {
        /**
         * Created when the class initializes. Because the constructor is private, this is the only
         * Verifying, and default identity equality is enough.
         */
        public static final Verifying INSTANCE = new Verifying();

        private Verifying() {
            super(null);
        }
    }

    public static final class Finished extends VerificationStatus {
        /**
         * The only Finished instance, since the constructor is private.
         */
        public static final Finished INSTANCE = new Finished();

        private Finished() {
            super(null);
        }
    }

    public static final class Purchasing extends VerificationStatus {
        /**
         * Single shared Purchasing value. Code compares against it by identity.
         */
        public static final Purchasing INSTANCE = new Purchasing();

        private Purchasing() {
            super(null);
        }
    }

    public static final class FreePlan extends VerificationStatus {
        /**
         * Single shared FreePlan value, and the private constructor blocks any other instance.
         */
        public static final FreePlan INSTANCE = new FreePlan();

        private FreePlan() {
            super(null);
        }
    }

    public static final class Failed extends VerificationStatus {
        /**
         * Single shared Failed value, reached only through this field.
         */
        public static final Failed INSTANCE = new Failed();

        private Failed() {
            super(null);
        }
    }

    public static final class FetchRefresh extends VerificationStatus {
        /**
         * Single shared FetchRefresh value, created once when the class initializes.
         */
        public static final FetchRefresh INSTANCE = new FetchRefresh();

        private FetchRefresh() {
            super(null);
        }
    }

    // Constructor the nested status classes call with a null marker.
    public VerificationStatus(DefaultConstructorMarker marker) {
        // Delegates to the private no-argument constructor and ignores the marker, which every
        // nested subclass passes as null.
        this();
    }

    private VerificationStatus() {
    }
}
