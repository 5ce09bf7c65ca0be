/*
 * CategoryService manages Category rows through DAOs taken from DatabaseHelper: it creates,
 * updates, archives, restores and deletes them, and seeds three defaults into an empty table.
 * Steps that check a condition and then write (archive, delete, seeding) run in an ORMLite
 * transaction on the category DAO's connection source. Colors come from a fixed list of resource
 * ids resolved through the Context, and getNextColor picks the least used one. Categories met in
 * drive logs are looked up by timr id and, if unknown, stored already archived.
 */
package com.fenverex.tour.data.service

import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.j256.ormlite.misc.TransactionManager
import com.fenverex.timr.api.model.DriveLogCategory
import com.fenverex.tour.R
import com.fenverex.tour.data.DatabaseHelper.Companion as DatabaseHelper
import com.fenverex.tour.data.dao.CategoryDao
import com.fenverex.tour.data.dao.TourDao
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.model.CategoryType

import org.slf4j.LoggerFactory

class CategoryService(
    private val context: Context,
) {

    /**
     * Both DAOs are read once when the service is built, so DatabaseHelper must be set up before
     * construction.
     */
    private val categoryDao: CategoryDao = DatabaseHelper.categoryDao
    private val tourDao: TourDao = DatabaseHelper.tourDao
    private val logger = LoggerFactory.getLogger(CategoryService::class.java)

    @JvmOverloads
    fun getActiveCategories(excludeCategoryId: Int? = null): List<Category> = categoryDao.getActiveCategories(excludeCategoryId)

    /**
     * Archiving is refused while at most one category is active; the count and the update run in
     * the same transaction.
     */
    fun archiveCategory(category: Category) {
        TransactionManager.callInTransaction(categoryDao.connectionSource) {
            val activeCategories = getActiveCategoriesCount()
            if (activeCategories <= 1) {
                logger.warn("{} not archived, active categories count <= 1", category)
                logger.debug("{} not archived, active categories count <= 1", category.sensitiveString)
                return@callInTransaction
            }
            category.archived = true

            categoryDao.update(category)
        }
        logger.info("{} archived", category)
        logger.debug("{} archived", category.sensitiveString)
    }

    fun createCategory(category: Category) {
        categoryDao.create(category)
        logger.info("{} created", category)
        logger.debug("{} created", category.sensitiveString)
    }

    /**
     * Seeds only when getAllCategories returns nothing: Business, Private, and a commuting
     * category also typed Private, each with its own color.
     */
    fun createDefaultCategories() {
        TransactionManager.callInTransaction(categoryDao.connectionSource) {
            val allCats = getAllCategories()
            if (allCats.isEmpty()) {
                logger.debug("create default categories")
                var category = Category()
                category.name = context.getString(R.string.general__category_business)
                category.color = ContextCompat.getColor(context, R.color.green_category)
                category.type = CategoryType.Business
                createCategory(category)
                category = Category()
                category.name = context.getString(R.string.general__category_private)
                category.color = ContextCompat.getColor(context, R.color.google_green)
                category.type = CategoryType.Private
                createCategory(category)
                category = Category()
                category.name = context.getString(R.string.general__category_commuting)
                category.color = ContextCompat.getColor(context, R.color.cornflower_blue_category)
                category.type = CategoryType.Private
                createCategory(category)
            }
        }
    }

    /**
     * Deletion is refused while any tour still points at the category; the delete and the
     * renumbering share one transaction.
     */
    fun deleteCategory(category: Category) {
        TransactionManager.callInTransaction(categoryDao.connectionSource) {
            if (tourDao.getTourCount(category) > 0) {
                logger.warn("{} not deleted, tours still assigned", category)
                logger.debug("{} not deleted, tours still assigned", category.sensitiveString)
                return@callInTransaction
            }

            categoryDao.delete(category)

            // Move all categories left, which have higher sortOrder than category
            val allCategories = getAllCategories()
            val allCategoriesCount = allCategories.size
            // If the list comes back ordered by sortOrder from 0, deleting sortOrder 1 out of
            // 0,1,2,3 leaves [0,2,3]; i runs 1..2, so the former 2 becomes 1 and the former 3
            // becomes 2.
            for (i in category.sortOrder until allCategoriesCount) {
                allCategories[i].sortOrder = i
                updateCategory(allCategories[i])
            }
        }
        logger.info("{} deleted", category)
        logger.debug("{} deleted", category.sensitiveString)
    }

    fun deleteUnusedCategories() {
        // Runs as one DAO batch, but each deleteCategory still checks its tours and opens its own
        // transaction.
        categoryDao.callBatchTasks {
            val categories = categoryDao.getUnusedCategories()
            for (category in categories) {
                deleteCategory(category)
            }
        }
    }

    /**
     * Loads the whole active list only to count it.
     */
    fun getActiveCategoriesCount() = categoryDao.getActiveCategories().size

    fun getAllCategories() = categoryDao.getAllCategories()

    fun getCategoryById(categoryId: Int) = categoryDao.queryForId(categoryId)

    fun getCategoryCount() = categoryDao.countOf()

    fun getDefaultCategory(): Category = categoryDao.getDefaultCategory()

    fun getNextColor(): Int {
        // take first color not used or least used at the moment
        val colors: List<Int> = COLOR_IDENTIFIERS.map { ContextCompat.getColor(context, it) }
        val used = getAllCategories().map { it.color }

        // Each palette color counts once plus once per category using it, and 1 is subtracted;
        // e.g. palette [A,B,C] with used [A,A,B] gives A 2, B 1, C 0, so C wins. On ties the first
        // group wins, and groups keep first-seen order (used colors first, then palette order).
        return used.filter { colors.contains(it) }
            .plus(colors)
            .groupBy { it }
            .map { it.key to it.value.size - 1 }
            .minByOrNull { it.second }?.first ?: colors.first()
    }

    /**
     * Is also used for creating Categories from DriveLogs
     * @param category
     * @return the existing Category, or a newly created one saved to the database
     */
    fun getOrCreateCategoryFromDriveLogCategory(category: DriveLogCategory): Category {
        // Lookup is by the drive log's categoryId, so later calls for the same id reuse the stored
        // row instead of adding another.
        var categoryByTimrId = categoryDao.getCategoryByTimrId(category.categoryId)
        if (categoryByTimrId == null) {
            categoryByTimrId = Category.fromDriveLogCategory(category)
            // New categories from drive logs are stored archived rather than active.
            categoryByTimrId.archived = true

            categoryDao.create(categoryByTimrId)
        }
        return categoryByTimrId
    }

    /**
     * Unlike archiving, restoring has no count check.
     */
    fun restoreCategory(category: Category) {
        TransactionManager.callInTransaction(categoryDao.connectionSource) {
            category.archived = false
            categoryDao.update(category)
        }
        logger.info("{} restored", category)
        logger.debug("{} restored", category.sensitiveString)
    }

    fun updateCategory(category: Category) {
        categoryDao.update(category)
        logger.info("{} updated", category)
        logger.debug("{} updated", category.sensitiveString)
    }

    companion object {
        /**
         * The order matters: getColor indexes it modulo its size, and getNextColor breaks ties
         * among unused colors in this order.
         */
        private val COLOR_IDENTIFIERS = arrayOf(
            R.color.green_category,
            R.color.cornflower_blue_category,
            R.color.azure_category,
            R.color.jasmine_category,
            R.color.denim_blue_category,
            R.color.strawberry_category,
            R.color.pink_category,
            R.color.sonic_silver_category,
            R.color.venetian_red_category,
            R.color.google_green,
            R.color.carmine_category,
            R.color.medium_orchid_category,
            R.color.brick_red_category,
            R.color.cerise_category
        )

        /** @throws ArrayIndexOutOfBoundsException if index is < 0
         */
        @ColorInt
        internal fun getColor(context: Context, index: Int): Int {
            // The index wraps, e.g. 15 with 14 entries picks entry 1; a negative index keeps its
            // sign under %, e.g. -1 % 14 = -1.
            return ContextCompat.getColor(context, COLOR_IDENTIFIERS[index % COLOR_IDENTIFIERS.size])
        }

        @ColorInt
        fun getColors(context: Context): IntArray {
            return COLOR_IDENTIFIERS.map {
                ContextCompat.getColor(context, it)
            }.toIntArray()
        }
    }
}
