/*
 * A one-argument function object, applied to a WhereBuilder over venues, that adds one geoHash
 * LIKE condition per stored hash; UsedNearbyVenuesClause hands it to or, so a venue matching any
 * single prefix passes. An empty list adds no condition.
 */
package com.fenverex.tour.data.dao;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.extensions.ormlite.WhereBuilder;

import java.util.List;

import kotlin.Unit;

/**
 * Matches venues whose geo hash starts with one of the given hashes.
 */
final class NearbyHashesClause extends Lambda implements Function1 {
    final List<String> hashes;

    NearbyHashesClause(List<String> hashes) {
        super(1);
        this.hashes = hashes;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object o) {
        invoke((WhereBuilder<Venue, Integer>) o);
        return Unit.INSTANCE;
    }

    public final void invoke(WhereBuilder<Venue, Integer> builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$or");
        for (String hash : hashes) {
            // The trailing % makes LIKE a prefix test: hash u0m matches a stored geoHash u0mx7 but
            // not xu0m.
            builder.like("geoHash", hash + "%");
        }
    }
}
