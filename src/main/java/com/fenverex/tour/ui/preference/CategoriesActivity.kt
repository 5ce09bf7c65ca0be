package com.fenverex.tour.ui.preference

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.tour.R
import com.fenverex.tour.data.AccountService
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
 * offers archive or restore, and delete.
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
        AlertDialog.Builder(this)
            .setTitle(category.name)
            .setItems(arrayOf(getString(archiveOrRestore), getString(R.string.category_action_delete))) { _, which ->
                // The service keeps the last active category and any category that tours use.
                when {
                    which == 1 -> categoryService.deleteCategory(category)
                    category.archived -> categoryService.restoreCategory(category)
                    else -> categoryService.archiveCategory(category)
                }
                updateCategories()
            }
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
