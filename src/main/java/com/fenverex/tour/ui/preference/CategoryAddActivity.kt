package com.fenverex.tour.ui.preference

import com.fenverex.tour.R
import com.fenverex.tour.data.model.Category
import dagger.hilt.android.AndroidEntryPoint

/**
 * Creates a category. It starts with the palette colour used least so far and goes to the end of
 * the sort order.
 */
@AndroidEntryPoint
class CategoryAddActivity : Hilt_CategoryAddActivity() {

    override val titleResId: Int
        get() = R.string.category_add_title

    override fun loadCategory(): Category = Category().apply {
        color = categoryService.getNextColor()
        sortOrder = categoryService.getCategoryCount().toInt()
    }

    override fun saveCategory(category: Category) {
        categoryService.createCategory(category)
    }
}
