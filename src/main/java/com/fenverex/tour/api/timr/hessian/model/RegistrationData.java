/*
 * Serializable set of sign-up fields: login, names, company, identifier, email, a time zone
 * offset, a password, terms acceptance and version, language and a preselected plan. The class is
 * not final, and RegistrationDataForTour extends it to add tour-specific data. No setter validates
 * or normalizes its input, so every String field stays null and the numbers stay 0 until set.
 * withEmailVerification is the only field with a non-default starting value. The boolean getters
 * use a get prefix instead of is.
 */
package com.fenverex.tour.api.timr.hessian.model;

import java.io.Serializable;

public class RegistrationData implements Serializable {

    private String login;

    private String firstname;

    private String lastname;

    private String company;

    private String identifier;

    private String email;

    /**
     * A plain int with no unit or range enforced here; it stays 0 unless set.
     */
    private int timeZoneOffset;

    private String password;

    /**
     * Defaults to false, so acceptance must be set explicitly before the data is sent.
     */
    private boolean acceptTerms;

    /**
     * Starts as true, so email verification stays on unless a caller turns it off with
     * setWithEmailVerification(false).
     */
    private boolean withEmailVerification = true;

    private String termsVersion;

    private String language;

    private String preselectedPlan;

    public final String getLogin() {
        return this.login;
    }

    public final void setLogin(String login) {
        this.login = login;
    }

    public final String getFirstname() {
        return this.firstname;
    }

    public final void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public final String getLastname() {
        return this.lastname;
    }

    public final void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public final String getCompany() {
        return this.company;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final int getTimeZoneOffset() {
        return this.timeZoneOffset;
    }

    public final void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final boolean getAcceptTerms() {
        return this.acceptTerms;
    }

    public final void setAcceptTerms(boolean acceptTerms) {
        this.acceptTerms = acceptTerms;
    }

    public final boolean getWithEmailVerification() {
        return this.withEmailVerification;
    }

    public final void setWithEmailVerification(boolean withEmailVerification) {
        this.withEmailVerification = withEmailVerification;
    }

    public final String getTermsVersion() {
        return this.termsVersion;
    }

    public final void setTermsVersion(String termsVersion) {
        this.termsVersion = termsVersion;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getPreselectedPlan() {
        return this.preselectedPlan;
    }

    public final void setPreselectedPlan(String preselectedPlan) {
        this.preselectedPlan = preselectedPlan;
    }
}
