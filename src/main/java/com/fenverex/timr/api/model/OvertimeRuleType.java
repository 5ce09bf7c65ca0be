/*
 * Five constants naming the conditions under which an overtime rule applies.
 */
package com.fenverex.timr.api.model;

public enum OvertimeRuleType {
    TIME_RANGE, WHOLE_DAY, DAILY_DURATION_OVER, WEEKLY_TARGET_WORK_DURATION_OVER, WEEKLY_DURATION_OVER
}
