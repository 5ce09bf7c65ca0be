/*
 * Function object applied under an and: it requires a venue to match at least one nearby geo hash
 * prefix, by nesting a NearbyHashesClause under or, and to have a name containing the search text.
 * VenueDao builds its nearby venue query from it.
 */
package com.fenverex.tour.data.dao;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.j256.ormlite.stmt.SelectArg;
import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.extensions.ormlite.WhereBuilder;

import java.util.List;

import kotlin.Unit;

/**
 * Matches venues near one of the given hashes whose name contains the search query.
 */
final class UsedNearbyVenuesClause extends Lambda implements Function1 {
    final String searchQuery;
    final List<String> hashes;

    UsedNearbyVenuesClause(String searchQuery, List<String> hashes) {
        super(1);
        this.searchQuery = searchQuery;
        this.hashes = hashes;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object o) {
        invoke((WhereBuilder<Venue, Integer>) o);
        return Unit.INSTANCE;
    }

    public final void invoke(WhereBuilder<Venue, Integer> builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$and");

        builder.or(new NearbyHashesClause(hashes));
        // The pattern is passed as a SelectArg, so the search text is bound as a parameter; a
        // query of caf becomes %caf%.
        builder.like("name", new SelectArg("%" + searchQuery + "%"));
    }
}
