/*
 * Immutable credential login data made of a login name, a password, an identifier and an
 * on-premise URL. It shares LoginInformation's serializable contract with the token variant, so
 * either one can be passed on as login information.
 */
package com.fenverex.tour.ui.preference.login;

public final class UsernamePasswordLoginInformation implements LoginInformation {
    private final String identifier;
    private final String login;
    private final String onPremiseUrl;
    private final String password;

    /**
     * The argument order is login, password, identifier, URL, and each value is stored without any
     * check.
     */
    public UsernamePasswordLoginInformation(String login, String password, String identifier, String onPremiseUrl) {
        this.login = login;
        this.password = password;
        this.identifier = identifier;
        this.onPremiseUrl = onPremiseUrl;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getLogin() {
        return this.login;
    }

    @Override
    public String getOnPremiseUrl() {
        return this.onPremiseUrl;
    }

    public final String getPassword() {
        return this.password;
    }
}
