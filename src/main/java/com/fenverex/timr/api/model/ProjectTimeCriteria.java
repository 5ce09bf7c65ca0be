/*
 * Immutable project time search filter that adds a task, statuses, a description, a billable flag
 * and a child-task switch to the shared user and date criteria. A bit-mask constructor fills
 * defaults for omitted arguments and forwards to the full constructor, which checks the lists and
 * stores everything. The no-argument constructor uses it to build a filter with all defaults.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProjectTimeCriteria extends BaseCriteria {
    private final Boolean billable;
    private final String description;
    private final boolean includeChildTasks;
    private final List<ProjectTimeStatus> statuses;
    private final TaskIdWrapper task;

    public ProjectTimeCriteria() {
        // The false passed for includeChildTasks is ignored, because mask 511 sets all nine low
        // bits, including 256, so includeChildTasks becomes true and users and statuses become
        // empty lists.
        this(null, null, null, null, null, null, null, null, false, 511, null);
    }

    public ProjectTimeCriteria(List users, Date startTime, Date endTime, Boolean changed, TaskIdWrapper task, List statuses, String description, Boolean billable, boolean includeChildTasks, int mask, DefaultConstructorMarker marker) {
        // Bits map to arguments in order: 1 users, 2 start, 4 end, 8 changed, 16 task, 32
        // statuses, 64 description, 128 billable, 256 includeChildTasks. Example: mask 288 (32 +
        // 256) gives an empty status list and includeChildTasks true, keeping every other argument
        // as passed.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : users, (mask & 2) != 0 ? null : startTime, (mask & 4) != 0 ? null : endTime, (mask & 8) != 0 ? null : changed, (mask & 16) != 0 ? null : task, (mask & 32) != 0 ? CollectionsKt.emptyList() : statuses, (mask & 64) != 0 ? null : description, (mask & 128) != 0 ? null : billable, (mask & 256) != 0 ? true : includeChildTasks);
    }

    public ProjectTimeCriteria(List<UserIdWrapper> users,
                               Date startTime,
                               Date endTime,
                               Boolean changed,
                               TaskIdWrapper task,
                               List<? extends ProjectTimeStatus> statuses,
                               String description,
                               Boolean billable,
                               boolean includeChildTasks) {
        super(users, startTime, endTime, changed);
        Intrinsics.checkNotNullParameter(users, "users");
        // task, description and billable may be null; users is checked again here after the
        // superclass check.
        Intrinsics.checkNotNullParameter(statuses, "statuses");
        this.task = task;
        this.statuses = (List<ProjectTimeStatus>) statuses;
        this.description = description;
        this.billable = billable;
        this.includeChildTasks = includeChildTasks;
    }

    public final Boolean getBillable() {
        return this.billable;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getIncludeChildTasks() {
        return this.includeChildTasks;
    }

    public final List<ProjectTimeStatus> getStatuses() {
        return this.statuses;
    }

    public final TaskIdWrapper getTask() {
        return this.task;
    }
}
