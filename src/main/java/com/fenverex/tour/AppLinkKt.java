/*
 * Reads the "url" query parameter of a link and returns it only if java.net.URL accepts it; a
 * missing or malformed value gives null.
 */
package com.fenverex.tour;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AppLinkKt {
    private static final Logger logger = LoggerFactory.getLogger(AppLink.class);

    static final String getValidatedOnPremiseURL(Uri uri) {
        String queryParameter = uri.getQueryParameter("url");
        if (queryParameter == null) {
            return null;
        }
        try {
            // The URL object is thrown away; building it only checks the syntax. A value with no
            // protocol, such as "host/path", throws MalformedURLException.
            new URL(queryParameter);
        } catch (MalformedURLException e) {
            Logger logger = AppLinkKt.logger;
            // The warning leaves out the value and the debug line includes it, so the rejected
            // text is logged only when debug logging is on.
            logger.warn("Invalid onPremiseUrl");
            logger.debug("Invalid onPremiseUrl: {}", queryParameter);
            queryParameter = null;
        }
        return queryParameter;
    }
}
