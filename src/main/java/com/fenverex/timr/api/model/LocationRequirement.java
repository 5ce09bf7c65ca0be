/*
 * Six constants, OFF through REQUIRED_1000, naming levels of location requirement.
 */
package com.fenverex.timr.api.model;

public enum LocationRequirement {
    OFF, IF_AVAILABLE, REQUIRED, REQUIRED_100, REQUIRED_250, REQUIRED_1000
}
