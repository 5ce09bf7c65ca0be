package com.fenverex.timr.api.model;

/**
 * compareTo follows declaration order: INFO < MINOR < MAJOR < CRITICAL.
 */
public enum Severity {
    INFO, MINOR, MAJOR, CRITICAL
}
