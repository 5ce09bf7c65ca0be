/*
 * Two constants naming the category an overtime rule belongs to.
 */
package com.fenverex.timr.api.model;

public enum OvertimeRuleCategory {
    OVERTIME, ALLOWANCE
}
