/*
 * Holds an immutable filter for querying working-time records. It adds working-time types,
 * statuses, a break time and a description to the users, date range and customer flag that it
 * passes to BaseCriteria. The constructors chain together: the no-argument one calls the mask
 * constructor, which fills in defaults and then calls the full constructor, where the lists are
 * null-checked.
 */
package com.fenverex.timr.api.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class WorkingTimeCriteria extends BaseCriteria {
    private final int breakTime;
    private final String description;
    private final List<WorkingTimeStatus> statuses;
    private final List<WorkingTimeTypeIdWrapper> workingTimeTypes;

    public WorkingTimeCriteria() {
        // 255 sets all eight low bits (1 through 128), so every parameter takes its default: empty
        // lists for users, working-time types and statuses, null for start, end, includeCustomers
        // and description, and 0 for breakTime.
        this(null, null, null, null, null, null, 0, null, 255, null);
    }

    public WorkingTimeCriteria(List<UserIdWrapper> users, Date start, Date end, Boolean includeCustomers, List<WorkingTimeTypeIdWrapper> workingTimeTypes, List<? extends WorkingTimeStatus> statuses, int breakTime, String description) {
        super(users, start, end, includeCustomers);
        // These checks run only after super(...) has received users, so a null is rejected after
        // BaseCriteria is built, not before.
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(workingTimeTypes, "workingTimeTypes");
        Intrinsics.checkNotNullParameter(statuses, "statuses");
        this.workingTimeTypes = workingTimeTypes;
        // An unchecked cast from the wildcard list type; the list is stored as given, with no copy
        // made here.
        this.statuses = (List<WorkingTimeStatus>) statuses;
        this.breakTime = breakTime;
        this.description = description;
    }

    public WorkingTimeCriteria(List users, Date start, Date end, Boolean includeCustomers, List workingTimeTypes, List statuses, int breakTime, String description, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit swaps in the default for one parameter. For example, mask 6 (2|4) sets
        // start and end to null and keeps the other arguments. Bit 128 uses an inverted test, but
        // its effect matches the others.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : users, (mask & 2) != 0 ? null : start, (mask & 4) != 0 ? null : end, (mask & 8) != 0 ? null : includeCustomers, (mask & 16) != 0 ? CollectionsKt.emptyList() : workingTimeTypes, (mask & 32) != 0 ? CollectionsKt.emptyList() : statuses, (mask & 64) != 0 ? 0 : breakTime, (mask & 128) == 0 ? description : null);
    }

    public final int getBreakTime() {
        return this.breakTime;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<WorkingTimeStatus> getStatuses() {
        return this.statuses;
    }

    public final List<WorkingTimeTypeIdWrapper> getWorkingTimeTypes() {
        return this.workingTimeTypes;
    }
}
