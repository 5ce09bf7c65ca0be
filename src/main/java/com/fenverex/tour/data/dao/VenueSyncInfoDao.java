/*
 * ORMLite DAO for venue sync records with no queries of its own; VenueDao uses its query builder
 * to find venues by timr id.
 */
package com.fenverex.tour.data.dao;

import kotlin.jvm.internal.Intrinsics;

import com.j256.ormlite.dao.Dao;
import com.fenverex.tour.data.model.VenueSyncInfo;

public final class VenueSyncInfoDao extends RuntimeExceptionDao<VenueSyncInfo, Integer> {

    public VenueSyncInfoDao(Dao<VenueSyncInfo, Integer> dao) {
        super(dao);
        Intrinsics.checkNotNullParameter(dao, "dao");
    }
}
