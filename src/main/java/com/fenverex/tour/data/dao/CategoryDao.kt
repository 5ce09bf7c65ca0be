/*
 * Reads categories through ORMLite query builders on the wrapped DAO, ordering listed results by
 * sortOrder ascending. Every query except the unused-category one rethrows SQLException as a
 * RuntimeException carrying it as cause. The unused-category query also uses the tour DAO from
 * DatabaseHelper as a subquery.
 */
package com.fenverex.tour.data.dao

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import com.fenverex.tour.data.DatabaseHelper.Companion as DatabaseHelper
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.model.Tour
import java.sql.SQLException

class CategoryDao(dao: Dao<Category, Int>) : RuntimeExceptionDao<Category, Int>(dao) {
    fun getActiveCategories(categoryId: Int? = null): List<Category> =
        try {
            // With an id, the OR keeps that category in the result even when archived, e.g.
            // archived category 7 still appears when categoryId is 7.
            if (categoryId == null) queryBuilder().orderBy("sortOrder", true).where()
                .eq("archived", false).query()
            else queryBuilder().orderBy("sortOrder", true).where()
                .eq("archived", false).or().eq("categoryId", categoryId).query()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

    fun getAllCategories(): List<Category> =
        try {
            this.queryBuilder().orderBy("sortOrder", true).query()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

    fun getCategoryByTimrId(timrId: String): Category? =
        try {
            this.queryBuilder().where().eq("timrId", timrId).queryForFirst()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

    fun getCategoryCountSync(): Long =
        try {
            // Categories whose timrId is null are not counted.
            this.queryBuilder().where().isNotNull("timrId").countOf()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

    fun getDefaultCategory(): Category =
        try {
            this.queryBuilder().orderBy("sortOrder", true).where()
                .eq("archived", false).queryForFirst()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

    // Categories that no tour refers to and that have no timr id
    fun getUnusedCategories(): List<Category> {
        val tourIdQuery: QueryBuilder<Tour, Int> = DatabaseHelper.getTourDao().queryBuilder()
        // Nulls are excluded because a NULL inside a NOT IN list makes every comparison unknown,
        // so the outer query would return no rows.
        tourIdQuery.selectColumns("categoryId").where().isNotNull("categoryId")

        return this.queryBuilder().where().notIn("categoryId", tourIdQuery).and()
            .isNull("timrId").query()
    }
}
