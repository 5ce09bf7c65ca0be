/*
 * Five constants naming the categories a subscription plan can belong to.
 */
package com.fenverex.timr.api.model;

public enum PlanCategory {
    TRIAL, FREE, PROFESSIONAL, ENTERPRISE, STARTER
}
