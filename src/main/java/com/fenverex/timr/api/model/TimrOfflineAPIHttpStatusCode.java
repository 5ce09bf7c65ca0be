/*
 * Holds integer codes 700 to 702, above the standard HTTP status range, for offline conditions;
 * the private constructor leaves INSTANCE as the only object.
 */
package com.fenverex.timr.api.model;

public final class TimrOfflineAPIHttpStatusCode {
    public static final int MISSING_NETWORK_CONNECTION_ERROR = 700;

    public static final int HTTP_SERVER_NOT_REACHABLE = 701;

    public static final int HTTP_USER_DISABLED = 702;

    public static final TimrOfflineAPIHttpStatusCode INSTANCE = new TimrOfflineAPIHttpStatusCode();

    private TimrOfflineAPIHttpStatusCode() {
    }
}
