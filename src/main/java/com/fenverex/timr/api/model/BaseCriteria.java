/*
 * Immutable base for search criteria that holds a required user list, an optional start and end
 * date and an optional changed flag. Subclasses pass these four values to this constructor and add
 * their own filters. Serializable, so every subclass field must also be serializable.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public abstract class BaseCriteria implements Serializable {
    private final List<UserIdWrapper> users;
    private final Date startTime;
    private final Date endTime;
    private final Boolean changed;

    public BaseCriteria(List<UserIdWrapper> users,
                        Date startTime,
                        Date endTime,
                        Boolean changed) {
        // Only users is checked here, so a null list fails before any field is set; the dates and
        // changed may be null, and their getters then return null.
        Intrinsics.checkNotNullParameter(users, "users");
        this.users = users;
        this.startTime = startTime;
        this.endTime = endTime;
        this.changed = changed;
    }

    public final Boolean getChanged() {
        return changed;
    }

    public final Date getEndTime() {
        return endTime;
    }

    public final Date getStartTime() {
        return startTime;
    }

    public final List<UserIdWrapper> getUsers() {
        return users;
    }
}
