/*
 * Shows the local categories as one page of the linking flow and shares LinkViewModel with the
 * hosting activity. Tapping a category opens TimrCategoryActivity with request code 1, passing the
 * category's current mapping and the shared drive log category list. The result either links the
 * category to the chosen drive log category or clears the link. It is then persisted through
 * categoryService and the list is reloaded. The toolbar menu depends on skipOptionsScreen, and its
 * items move the flow to the next page.
 */
package com.fenverex.tour.ui.preference.linking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.api.model.DriveLogCategory
import com.fenverex.tour.R
import com.fenverex.tour.api.timr.TimrService
import com.fenverex.tour.data.service.CategoryService
import com.fenverex.tour.databinding.FragmentTimrLinkCategoriesBinding
import com.fenverex.tour.ui.OnItemClickListener
import com.fenverex.tour.ui.preference.CategoriesAdapter
import com.fenverex.tour.ui.preference.TimrCategoryActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject

@AndroidEntryPoint
class LinkCategoriesFragment : Hilt_LinkCategoriesFragment(), OnItemClickListener {
    private var _binding: FragmentTimrLinkCategoriesBinding? = null
    private val binding get() = checkNotNull(_binding)
    /**
     * This is scoped to the activity, so it is the same instance that LinkActivity and the other
     * pages use, and edits to driveLogCategories are visible to all of them.
     */
    private val viewModel: LinkViewModel by activityViewModels()
    private lateinit var categoriesAdapter: CategoriesAdapter
    @Inject
    internal lateinit var categoryService: CategoryService
    @Inject
    internal lateinit var timrService: TimrService

    private fun updateTimrCategoryColors() {
        val driveLogCategories = viewModel.driveLogCategories
        // Without a loaded list there is nothing to match timrId values against, so the loop is
        // skipped.
        if (driveLogCategories != null) {
            for (category in categoryService.getAllCategories()) {
                val match = timrService.getMatchingDriveLogCategory(category.timrId, driveLogCategories)
                if (match != null) {
                    match.color
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                // Only an OK result with data is handled; a cancelled result leaves the category
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val driveLogCategory = data.getSerializableExtra("driveLogCategory") as DriveLogCategory?
                    val isNew = data.getBooleanExtra("isNew", false)
                    // The id falls back to -1 when the extra is absent.
                    val category = categoriesAdapter.getCategory(data.getIntExtra("categoryId", -1))
                    // A returned drive log category links the category to it; no category means
                    // the link is removed, and all three timr fields are cleared.
                    if (driveLogCategory != null) {
                        category.timrId = driveLogCategory.categoryId
                        category.timrName = driveLogCategory.name
                        // If the extra is missing, GPS sync is recorded as false.
                        category.timrGps = data.getBooleanExtra("syncGps", false)
                        // A category created on the other screen is appended to the shared list,
                        // so later launches and lookups include it.
                        if (isNew) {
                            viewModel.driveLogCategories?.add(driveLogCategory)
                        }
                    } else {
                        category.timrId = null
                        category.timrName = null
                        category.timrGps = null
                    }
                    // The category is persisted first, and the adapter is then refilled from the
                    // service so it shows the stored state.
                    categoryService.updateCategory(category)
                    categoriesAdapter.updateCategories(categoryService.getAllCategories())
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built in onCreate rather than in onCreateView, so it outlives view
        // destruction and is reattached in onViewCreated.
        categoriesAdapter = CategoriesAdapter(null, this, true, false)
        categoriesAdapter.updateCategories(categoryService.getAllCategories())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimrLinkCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws because of the checkNotNull in its getter.
        _binding = null
    }

    override fun onItemClick(position: Int) {
        val category = categoriesAdapter.getItem(position)
        val intent = Intent(activity, TimrCategoryActivity::class.java)
        intent.apply {
            putExtra("categoryId", category.id)
            putExtra("categoryName", category.name)
            putExtra("categoryColor", category.color)
            putExtra("timrId", category.timrId)
            // timrGps is nullable, and the comparison maps null to false.
            putExtra("syncGps", category.timrGps == true)
            // Without a list, the extra is left out and the category screen fetches the list.
            viewModel.driveLogCategories?.let { putExtra("driveLogCategories", it as Serializable) }
            // This is null when the refresh status or its options are missing.
            putExtra("isAdmin", viewModel.refreshStatus?.options?.admin)
        }
        // Request code 1 matches the only branch that onActivityResult handles itself.
        startActivityForResult(intent, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        binding.recyclerView.adapter = categoriesAdapter
        if (viewModel.skipOptionsScreen) {
            binding.toolbar.inflateMenu(R.menu.action_finish)
        } else {
            binding.toolbar.inflateMenu(R.menu.timr_link_categories)
        }
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Both items move the flow forward; neither one cancels the linking here.
                R.id.menu_item_cancel, R.id.menu_item_next -> {
                    updateTimrCategoryColors()
                    viewModel.proceedNextPage()
                    true
                }
                else -> false
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            // This is the same view model call that LinkActivity makes when its error dialog is
            // dismissed.
            viewModel.cancelCurrentPage()
        }
    }

    companion object
}
