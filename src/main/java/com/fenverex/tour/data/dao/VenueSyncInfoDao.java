package com.fenverex.tour.data.dao;

import H5.m_2;

import com.j256.ormlite.dao.Dao;
import com.fenverex.tour.data.model.VenueSyncInfo;

/**
 * Adds nothing to the base; SQL errors surface as unchecked exceptions.
 */
public final class VenueSyncInfoDao extends RuntimeExceptionDao<VenueSyncInfo, Integer> {

    public VenueSyncInfoDao(Dao<VenueSyncInfo, Integer> dao) {
        super(dao);
        m_2.g(dao, "dao");
    }
}
