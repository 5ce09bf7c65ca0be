/*
 * Marks sync records as unsynced for every tour in one category by building a single raw UPDATE
 * string and running it with no bound arguments. The statement sets status to 0 on toursyncinfo
 * rows whose tour belongs to the category and whose carId equals the car's timrId, and it leaves
 * rows with status 2 alone.
 */
package com.fenverex.tour.data.dao;

import kotlin.jvm.internal.Intrinsics;

import com.j256.ormlite.dao.Dao;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.data.model.TourSyncInfo;

public final class TourSyncInfoDao extends RuntimeExceptionDao<TourSyncInfo, Integer> {
    public TourSyncInfoDao(Dao<TourSyncInfo, Integer> dao) {
        super(dao);
        Intrinsics.checkNotNullParameter(dao, "dao");
    }

    public final int setCategoryUnsynced(Category category, boolean updateTimrId) {
        Intrinsics.checkNotNullParameter(category, "category");
        String timrCategoryId = category.getTimrId();
        String string;
        // A missing timr id is written as SQL NULL rather than as a quoted string.
        if (timrCategoryId == null) {
            string = "NULL";
        } else {
            // quotes are doubled so the id stays a single SQL string literal
            string = "'" + timrCategoryId.replace("'", "''") + "'";
        }
        // With updateTimrId the SET clause also stores the category's timr id; for example, id
        // ab'c yields , timrCategoryId = 'ab''c'.
        if (updateTimrId) {
            timrCategoryId = ", timrCategoryId = " + string;
        } else {
            timrCategoryId = "";
        }
        String string2;
        // When the category uses GPS and ids are not rewritten, only rows whose gpsSynced is 0 are
        // reset.
        if ((Intrinsics.areEqual(category.getTimrGps(), Boolean.TRUE)) && !updateTimrId) {
            string2 = "AND toursyncinfo.gpsSynced = 0";
        } else {
            string2 = "";
        }
        String query = "\n            UPDATE toursyncinfo\n            SET status = 0\n            " + timrCategoryId
                + "\n            WHERE toursyncinfo.syncInfoId IN (\n                SELECT toursyncinfo.syncInfoId\n                FROM tour\n                JOIN car ON tour.carId = car.carId\n                JOIN toursyncinfo\n                    ON toursyncinfo.tourId = tour.tourId\n                    AND toursyncinfo.carId = car.timrId\n                WHERE tour.categoryId = "
                + category.getId() + "\n                AND toursyncinfo.status != 2\n                " + string2
                + "\n            )";
        // Returns the number of rows the UPDATE changed.
        return executeRawNoArgs(query);
    }
}
