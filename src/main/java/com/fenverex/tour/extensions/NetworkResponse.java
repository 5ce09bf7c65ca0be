/*
 * Models the outcome of a network call as one of three subclasses: Success carries a body, Error
 * carries an integer code, a message, an error body and a throwable, and Canceled carries no data.
 * Callers build results through the static success and error methods, which forward to the
 * Companion factories. Callers tell the outcomes apart by checking which subclass they hold.
 */
package com.fenverex.tour.extensions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkResponse<T> {
    public static final Companion Companion = new Companion(null);

    private NetworkResponse() {
    }

    /**
     * Subclasses call this with null; the marker only gives the private no-argument constructor a
     * public entry point.
     */
    public NetworkResponse(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final <T> NetworkResponse<T> success(T body) {
        return Companion.success(body);
    }

    /**
     * Unlike success, this returns the concrete Error type, so callers can read its fields without
     * a cast.
     */
    public static final <T> Error<T> error(int code, String message, String errorBody, Throwable throwable) {
        return Companion.error(code, message, errorBody, throwable);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Wraps the body as given; a null body is allowed and yields a Success holding null.
         */
        public final <T> NetworkResponse<T> success(T body) {
            return new Success<T>(body);
        }

        public final <T> Error<T> error(int code, String message, String errorBody, Throwable throwable) {
            return new Error<T>(code, message, errorBody, throwable);
        }
    }

    public static final class Success<T>
    extends NetworkResponse<T> {
        private final T body;

        public Success(T body) {
            super(null);
            this.body = body;
        }

        public final T getBody() {
            return this.body;
        }

        /**
         * Two Success values are equal when their bodies are equal, compared null-safely through
         * Intrinsics.areEqual; the generic type is not compared.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Success)) {
                return false;
            }
            Success other = (Success)object;
            if (!Intrinsics.areEqual(this.body, other.body)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null body hashes to 0, which matches equals treating two null bodies as equal.
            return this.body == null ? 0 : this.body.hashCode();
        }

        public String toString() {
            return "Success(body=" + this.body + ")";
        }
    }

    public static final class Error<T>
    extends NetworkResponse<T> {
        private final int code;
        private final Throwable throwable;
        private final String errorBody;
        private final String message;

        public Error(int code, String message, String errorBody, Throwable throwable) {
            super(null);
            this.code = code;
            this.message = message;
            this.errorBody = errorBody;
            this.throwable = throwable;
        }

        public final int getCode() {
            return this.code;
        }

        public final String getErrorBody() {
            return this.errorBody;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Error)) {
                return false;
            }
            Error other = (Error)object;
            // All four fields must match. The throwable is compared with its own equals, which for
            // Throwable is identity unless a subclass overrides it.
            if (this.code != other.code) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, other.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.errorBody, other.errorBody)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.throwable, other.throwable)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields in the same order as equals, using the usual 31 multiplier and
            // counting nulls as 0, so equal Errors hash alike.
            int result = Integer.hashCode(this.code);
            result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
            result = result * 31 + (this.errorBody == null ? 0 : this.errorBody.hashCode());
            result = result * 31 + (this.throwable == null ? 0 : ((Object)this.throwable).hashCode());
            return result;
        }

        public String toString() {
            return "Error(code=" + this.code + ", message=" + this.message + ", errorBody=" + this.errorBody + ", throwable=" + this.throwable + ")";
        }
    }

    /**
     * Carries no data and keeps Object's identity equality, so two separate Canceled instances are
     * not equal.
     */
    public static final class Canceled<T>
    extends NetworkResponse<T> {
        public Canceled() {
            super(null);
        }
    }
}
