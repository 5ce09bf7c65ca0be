package com.fenverex.tour.ui.preference

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.tour.R
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.service.CategoryService
import com.fenverex.tour.databinding.ActivityCategoryBinding
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.ui.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Lists all categories. A tap opens the edit form (the trailing row the add form); a long press
 * offers archive, restore and delete.
 */
@AndroidEntryPoint
class CategoriesActivity : Hilt_CategoriesActivity(), OnItemClickListener {

    @Inject lateinit var accountService: AccountService

    @Inject lateinit var categoryService: CategoryService

    private var _binding: ActivityCategoryBinding? = null
    /**
     * This is only valid after onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    private lateinit var categoriesAdapter: CategoriesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityCategoryBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The timr link of each category is only shown while an account is connected.
        categoriesAdapter = CategoriesAdapter(
            OnItemClickListener { position -> onItemLongClick(position) },
            this,
            accountService.connected,
            true,
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = categoriesAdapter
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so changes made in the add and edit forms show on return.
        updateCategories()
    }

    override fun onItemClick(position: Int) {
        if (categoriesAdapter.isAddItem(position)) {
            startActivity(Intent(this, CategoryAddActivity::class.java))
        } else {
            val category = categoriesAdapter.getItem(position)
            startActivity(Intent(this, CategoryEditActivity::class.java).putExtra("categoryId", category.id))
        }
    }

    private fun onItemLongClick(position: Int) {
        if (categoriesAdapter.isAddItem(position)) return
        val category = categoriesAdapter.getItem(position)
        val archiveOrRestore = if (category.archived) R.string.category_action_restore else R.string.category_action_archive
        val actions = arrayOf(
            getString(R.string.category_action_edit),
            getString(archiveOrRestore),
            getString(R.string.category_action_delete),
        )
        AlertDialog.Builder(this)
            .setTitle(category.name)
            .setItems(actions) { _, which ->
                when (which) {
                    0 -> onItemClick(position)
                    1 -> if (category.archived) restoreCategory(category) else archiveCategory(category)
                    2 -> confirmDeleteCategory(category)
                }
            }
            .show()
    }

    private fun archiveCategory(category: Category) {
        // The service refuses to archive the last active category without telling; say why here.
        if (categoryService.getActiveCategoriesCount() <= 1) {
            showMessage(R.string.category_archive_not_possible)
            return
        }
        categoryService.archiveCategory(category)
        updateCategories()
    }

    private fun restoreCategory(category: Category) {
        categoryService.restoreCategory(category)
        updateCategories()
    }

    private fun confirmDeleteCategory(category: Category) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.category_delete_confirm, category.name))
            .setPositiveButton(R.string.yes) { _, _ -> deleteCategory(category) }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    private fun deleteCategory(category: Category) {
        categoryService.deleteCategory(category)
        // The service keeps a category that tours still use; it is then still in the database.
        if (categoryService.getCategoryById(category.id) != null) {
            showMessage(R.string.category_delete_not_possible)
        }
        updateCategories()
    }

    private fun showMessage(message: Int) {
        AlertDialog.Builder(this)
            .setTitle(R.string.error)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    private fun updateCategories() {
        categoriesAdapter.updateCategories(categoryService.getAllCategories())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
