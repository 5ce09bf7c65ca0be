/*
 * Common serializable login data; each implementation exposes its on-premise URL.
 */
package com.fenverex.tour.ui.preference.login;

import java.io.Serializable;

public interface LoginInformation extends Serializable {
    String getOnPremiseUrl();
}
