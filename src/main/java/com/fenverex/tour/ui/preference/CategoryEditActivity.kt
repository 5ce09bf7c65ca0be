package com.fenverex.tour.ui.preference

import com.fenverex.tour.R
import com.fenverex.tour.data.Broadcast
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.service.SyncInfoService
import com.fenverex.tour.data.service.TourService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Edits the category passed as extra "categoryId". A changed timr link or GPS flag queues the
 * category's tours for sync again; a changed colour tells the timeline to redraw.
 */
@AndroidEntryPoint
class CategoryEditActivity : Hilt_CategoryEditActivity() {

    @Inject lateinit var syncInfoService: SyncInfoService

    @Inject lateinit var tourService: TourService

    private var originalColor = 0
    private var originalTimrId: String? = null
    private var originalTimrGps: Boolean? = null

    override val titleResId: Int
        get() = R.string.category_edit_title

    override fun loadCategory(): Category? =
        categoryService.getCategoryById(intent.getIntExtra("categoryId", -1))?.also {
            originalColor = it.color
            originalTimrId = it.timrId
            originalTimrGps = it.timrGps
        }

    override fun saveCategory(category: Category) {
        categoryService.updateCategory(category)

        val timrIdChanged = category.timrId != originalTimrId
        if ((timrIdChanged || category.timrGps != originalTimrGps) &&
            tourService.getTourCountByCategory(category) > 0
        ) {
            // A new link also writes the new timr id into the tours' sync infos. Without one, a
            // category with GPS on re-sends only the tours whose track is not synced yet.
            syncInfoService.setSyncInfosChangedCategory(category, timrIdChanged)
        }
        if (category.color != originalColor) {
            Broadcast.CATEGORY_COLOR_CHANGED.send(this)
        }
    }
}
