package com.fenverex.tour;

import H5.Checks;

import Q5.MatchResult;
import Q5.Regex;

import android.net.Uri;

public final class TimrWebURL {
    public static final TimrWebURL INSTANCE = new TimrWebURL();

    private TimrWebURL() {
    }

    /**
     * Returns either a Connect link or null. No other AppLink kind is built here.
     */
    public final AppLink getAppLink(Uri uri) {
        AppLink.Connect connect;
        Checks.checkParameter(uri, "uri");
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        // The pattern is unanchored and .+ is greedy, so "/connect/a/b" captures "a/b". A bare
        // "/connect/" does not match, which yields null.
        MatchResult find$default = Regex.find$default(new Regex("/connect/(.+)"), path, 0, 2, null);
        if (find$default != null) {
            // group 1 is the part of the path after "/connect/"
            connect = new AppLink.Connect((String) find$default.groups().values().list().get(1), AppLinkKt.getValidatedOnPremiseURL(uri));
        } else {
            connect = null;
        }
        return connect;
    }
}
