/*
 * Common base for the app's DAOs, built on ORMLite's wrapper that rethrows SQLException unchecked.
 */
package com.fenverex.tour.data.dao;

import com.j256.ormlite.dao.Dao;

public abstract class RuntimeExceptionDao<T, ID> extends com.j256.ormlite.dao.RuntimeExceptionDao<T, ID> {

    public RuntimeExceptionDao(Dao<T, ID> dao) {
        super(dao);
    }
}
