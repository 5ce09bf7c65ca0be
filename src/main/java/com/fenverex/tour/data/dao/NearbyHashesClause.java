package com.fenverex.tour.data.dao;

import G5.l_2;

import H5.m_2;
import H5.n;

import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.extensions.ormlite.WhereBuilder;

import java.util.List;

import u5.t_2;

/**
 * Matches venues whose geo hash starts with one of the given hashes.
 */
final class NearbyHashesClause extends n implements l_2 {
    final List<String> hashes;

    NearbyHashesClause(List<String> hashes) {
        super(1);
        this.hashes = hashes;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object o) {
        invoke((WhereBuilder<Venue, Integer>) o);
        return t_2.a;
    }

    /**
     * Adds one prefix LIKE per hash, e.g. "u2ed" matches "u2edk9". An empty list adds no
     * condition.
     */
    public final void invoke(WhereBuilder<Venue, Integer> builder) {
        m_2.g(builder, "$this$or");
        for (String hash : hashes) {
            builder.like("geoHash", hash + "%");
        }
    }
}
