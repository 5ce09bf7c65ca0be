/*
 * Immutable drive log search filter that adds cars, a business flag, statuses and a route purpose
 * text to the shared user and date criteria. A bit-mask constructor fills defaults for omitted
 * arguments and forwards to the full constructor, which checks the lists and stores everything.
 * The no-argument constructor uses it to build a filter with every value defaulted.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DriveLogCriteria extends BaseCriteria {
    private final Boolean business;
    private final List<CarIdWrapper> cars;
    private final String routePurposeVisited;
    private final List<DriveLogStatus> statuses;

    public DriveLogCriteria() {
        // Mask 255 sets all eight low bits, so every argument takes its default: users, cars and
        // statuses become empty lists and the other five fields stay null.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public DriveLogCriteria(List users, Date startTime, Date endTime, Boolean changed, List cars, Boolean business, List statuses, String routePurposeVisited, int mask, DefaultConstructorMarker marker) {
        // Each bit picks one argument in order: 1 users, 2 start, 4 end, 8 changed, 16 cars, 32
        // business, 64 statuses, 128 route purpose. Example: mask 17 (1 + 16) replaces users and
        // cars with empty lists and keeps the other six arguments as passed.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : users, (mask & 2) != 0 ? null : startTime, (mask & 4) != 0 ? null : endTime, (mask & 8) != 0 ? null : changed, (mask & 16) != 0 ? CollectionsKt.emptyList() : cars, (mask & 32) != 0 ? null : business, (mask & 64) != 0 ? CollectionsKt.emptyList() : statuses, (mask & 128) != 0 ? null : routePurposeVisited);
    }

    public DriveLogCriteria(List<UserIdWrapper> users,
                            Date startTime,
                            Date endTime,
                            Boolean changed,
                            List<CarIdWrapper> cars,
                            Boolean business,
                            List<? extends DriveLogStatus> statuses,
                            String routePurposeVisited) {
        super(users, startTime, endTime, changed);
        // users was already checked in the superclass constructor, so a null user list fails there
        // first; cars and statuses must also be non-null, while business and routePurposeVisited
        // may be null.
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(cars, "cars");
        Intrinsics.checkNotNullParameter(statuses, "statuses");
        this.cars = cars;
        this.business = business;
        this.statuses = (List<DriveLogStatus>) statuses;
        this.routePurposeVisited = routePurposeVisited;
    }

    public final Boolean getBusiness() {
        return this.business;
    }

    public final List<CarIdWrapper> getCars() {
        return this.cars;
    }

    public final String getRoutePurposeVisited() {
        return this.routePurposeVisited;
    }

    public final List<DriveLogStatus> getStatuses() {
        return this.statuses;
    }
}
