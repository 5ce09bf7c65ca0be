/*
 * Turns a Uri whose path contains /connect/ followed by at least one character into an
 * AppLink.Connect, and returns null when the path is missing or does not match.
 */
package com.fenverex.tour;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import android.net.Uri;

public final class TimrWebURL {
    public static final TimrWebURL INSTANCE = new TimrWebURL();

    private TimrWebURL() {
    }

    public final AppLink getAppLink(Uri uri) {
        AppLink.Connect connect;
        Intrinsics.checkNotNullParameter(uri, "uri");
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        // find is not anchored and .+ is greedy, so a path such as /x/connect/a/b still matches
        // and yields a/b.
        MatchResult find$default = new Regex("/connect/(.+)").find(path, 0);
        if (find$default != null) {
            // group 1 is the part of the path after "/connect/"
            connect = new AppLink.Connect((String) find$default.getGroupValues().get(1), AppLinkKt.getValidatedOnPremiseURL(uri));
        } else {
            connect = null;
        }
        return connect;
    }
}
