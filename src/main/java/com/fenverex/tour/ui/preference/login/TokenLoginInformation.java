/*
 * Immutable pair of a token and an on-premise URL, as built from a scanned connect link. It is
 * serializable through LoginInformation, so it can travel in an Intent extra.
 */
package com.fenverex.tour.ui.preference.login;

public final class TokenLoginInformation implements LoginInformation {
    private final String onPremiseUrl;
    private final String token;

    public TokenLoginInformation(String token, String onPremiseUrl) {
        this.token = token;
        this.onPremiseUrl = onPremiseUrl;
    }

    @Override
    public String getOnPremiseUrl() {
        return this.onPremiseUrl;
    }

    public final String getToken() {
        return this.token;
    }
}
