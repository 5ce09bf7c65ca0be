/*
 * Asks a timr server whether it still accepts a bearer token by posting to its api/fullRefresh
 * endpoint with that token; only an HTTP 200 answer counts as accepted.
 */
package com.fenverex.tour.testing;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Whether a timr server still takes a token (it answers api/fullRefresh with it). */
public final class TimrToken {

    private TimrToken() {
    }

    /**
     * timrUrl must end in a slash, because the path is appended directly; a failed connection is
     * rethrown unchecked rather than read as a rejection.
     */
    public static boolean accepted(String timrUrl, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(timrUrl + "api/fullRefresh").openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", "Bearer " + token);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == 200;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
