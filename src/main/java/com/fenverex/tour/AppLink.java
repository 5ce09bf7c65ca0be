/*
 * Models a link the app recognises. Companion.getAppLink accepts only https URIs on the single
 * host it checks, and passes them to TimrWebURL.INSTANCE to be parsed. Any other URI yields null.
 * Connect is the link type shown here: it carries a required token and an optional on-premise URL,
 * and two Connects are equal when both fields match.
 */
package com.fenverex.tour;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

public abstract class AppLink {
    public static final Companion Companion = new Companion(null);

    public AppLink(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private AppLink() {
    }

    public static final class Connect extends AppLink {
        private final String onPremiseURL;
        private final String token;

        public Connect(String token, String onPremiseURL) {
            Intrinsics.checkNotNullParameter(token, "token");
            this.token = token;
            this.onPremiseURL = onPremiseURL;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Connect)) {
                return false;
            }
            Connect connect = (Connect) obj;
            // areEqual is null-safe, so two Connects that both have a null onPremiseURL still
            // count as equal.
            if (!Intrinsics.areEqual(this.token, connect.token)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onPremiseURL, connect.onPremiseURL)) {
                return false;
            }
            return true;
        }

        public final String getOnPremiseURL() {
            return this.onPremiseURL;
        }

        public final String getToken() {
            return this.token;
        }

        @Override
        public int hashCode() {
            // The hash uses the same two fields as equals. For example, a token hash h with a null
            // URL gives h*31 + 0, so equal objects always hash alike.
            int hashCode = this.token.hashCode() * 31;
            String onPremiseURL = this.onPremiseURL;
            return hashCode + (onPremiseURL == null ? 0 : onPremiseURL.hashCode());
        }

        @Override
        public String toString() {
            return "Connect(token=" + this.token + ", onPremiseURL=" + this.onPremiseURL + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AppLink getAppLink(Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            // Both scheme and host must match exactly. Because areEqual accepts null, a URI with
            // no scheme or host returns null instead of throwing.
            if (Intrinsics.areEqual(uri.getScheme(), "https") && Intrinsics.areEqual(uri.getHost(), "app.timr.com")) {
                return TimrWebURL.INSTANCE.getAppLink(uri);
            }
            return null;
        }
    }
}
