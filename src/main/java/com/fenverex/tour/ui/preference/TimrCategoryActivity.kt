/*
 * Lets the user link a local category to a drive-log category from the Timr service and hands the
 * choice back to the caller as an activity result. onCreate reads the local category from intent
 * extras, sets up the list adapter and the GPS-sync switch, then fills the list either from a list
 * passed in the intent or from a full server refresh. Selections reported by the adapter update
 * categoryTimrId and the switch. Leaving through back or home, or creating a new remote category
 * via onAddClick and onAddConfirmed, packs the result with selectDriveLogCategory and then
 * finishes.
 */
package com.fenverex.tour.ui.preference

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.api.model.DriveLogCategory
import com.fenverex.timr.api.model.RefreshStatus
import com.fenverex.tour.R
import com.fenverex.tour.api.timr.TimrService
import com.fenverex.tour.api.timr.TimrUICallback
import com.fenverex.tour.api.timr.json.JsonErrorResolver
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.model.CategoryType
import com.fenverex.tour.databinding.ActivityTimrCategoryBinding
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Response

@AndroidEntryPoint
class TimrCategoryActivity : Hilt_TimrCategoryActivity(), TimrCategoryAdapter.OnAddClickListener {

    @Inject lateinit var timrService: TimrService

    private var _binding: ActivityTimrCategoryBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Set from the "categoryId" extra (-1 when absent) and returned unchanged in the result.
     */
    private var categoryId = 0
    private var categoryName: String? = null
    private var categoryType: CategoryType = CategoryType.Business
    private var categoryColor = 0
    /**
     * Id of the linked remote category, or null when unlinked; it starts as the incoming "timrId"
     * and is overwritten whenever the adapter reports a selection.
     */
    private var categoryTimrId: String? = null
    /**
     * The incoming sync flag, used only to restore the switch when a category becomes linked; the
     * result reads the switch itself.
     */
    private var categorySyncGps = false

    private lateinit var categoryAdapter: TimrCategoryAdapter

    /**
     * Copies the current local fields, including the currently selected Timr id, into a new
     * Category and asks the service to create it remotely.
     */
    private fun onAddConfirmed() {
        val category = Category().also {
            it.name = categoryName
            it.type = categoryType
            it.color = categoryColor
            it.timrId = categoryTimrId
        }
        timrService.createCategory(category).apply {
            enqueue(
                object :
                    TimrUICallback<DriveLogCategory>(
                        this@TimrCategoryActivity,
                        this,
                        getString(R.string.label_check_category),
                        JsonErrorResolver.INSTANCE::resolve,
                    ) {
                    override fun onSuccess(
                        call: Call<DriveLogCategory>,
                        response: Response<DriveLogCategory>,
                    ) {
                        super.onSuccess(call, response)
                        // A success without a body leaves the activity open with no result set.
                        response.body()?.let { category ->
                            selectDriveLogCategory(category, true)
                            finish()
                        }
                    }
                },
            )
        }
    }

    /**
     * Only sets the result; every caller calls finish() itself. The GPS flag comes from the
     * switch, so the user's toggle is what is returned.
     */
    private fun selectDriveLogCategory(driveLogCategory: DriveLogCategory?, isNew: Boolean) {
        val intent = Intent().apply {
            putExtra("categoryId", categoryId)
            putExtra("driveLogCategory", driveLogCategory)
            putExtra("syncGps", binding.timrSyncGpsSwitch.isChecked)
            putExtra("isNew", isNew)
            putExtra("doNotSyncChecked", categoryAdapter.isDoNotSyncChecked)
        }
        setResult(RESULT_OK, intent)
    }

    private fun updateWithTimrData(
        categories: List<DriveLogCategory>,
        isAdmin: Boolean,
    ) {
        // The local name counts as new unless some remote category's name is exactly equal to it
        // (case-sensitive).
        var isNew = true
        categories.forEach { category ->
            if (category.name == categoryName) isNew = false
        }

        // A stored link whose id is missing from the list shows an error dialog, but the list is
        // still shown and no selection is forced.
        if (categoryTimrId != null) {
            var found = false
            categories.forEach { category ->
                if (category.categoryId == categoryTimrId) {
                    found = true
                }
            }
            if (!found) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.error)
                    .setMessage(R.string.category_not_found)
                    .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }

        // Example: an admin whose list has no category named like the local one gets the add row;
        // a non-admin, or any name match, does not.
        val canAdd = isAdmin && (isNew == true)
        categoryAdapter.update(categories, canAdd)
        // Scrolls to the position the adapter reports as selected after update.
        binding.recyclerView.scrollToPosition(categoryAdapter.selectedItemPosition)
    }

    /**
     * Called by the adapter's add row; creation runs only after the user confirms, and "no" just
     * closes the dialog.
     */
    override fun onAddClick() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.add_category, categoryName))
            .setMessage(R.string.add_category_confirm)
            .setPositiveButton(R.string.yes) { _, _ ->
                onAddConfirmed()
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, ahead of any content being set.
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.LIGHT)
        super.onCreate(savedInstanceState)

        // The toolbar takes the top inset and the window's decor view the bottom inset.
        _binding = ActivityTimrCategoryBinding.inflate(layoutInflater).apply {
            ViewKt.consumeTopInsets(toolbar)
            ViewKt.consumeBottomInsets(window.decorView)
        }
        setContentView(binding.root)

        categoryId = intent.getIntExtra("categoryId", -1)
        categoryName = intent.getStringExtra("categoryName")
        // The type extra is an ordinal index into CategoryType.entries; an out-of-range value
        // throws.
        categoryType =
            CategoryType.entries[intent.getIntExtra("categoryType", CategoryType.Business.ordinal)]

        categoryColor = intent.getIntExtra("categoryColor", Color.WHITE)
        categoryTimrId = intent.getStringExtra("timrId")
        categorySyncGps = intent.getBooleanExtra("syncGps", false)

        binding.toolbar.setBackgroundColor(categoryColor)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        categoryAdapter = TimrCategoryAdapter(
            categoryTimrId,
            this,
            object : TimrCategoryAdapter.OnCategorySelectedListener {
                // Choosing nothing clears the link and disables and unchecks the switch. Choosing
                // a category while unlinked restores the switch to the incoming flag, while moving
                // between two linked categories keeps its state; the null check must run before
                // categoryTimrId is overwritten.
                override fun onCategorySelected(driveLogCategory: DriveLogCategory?) {
                    if (driveLogCategory == null) {
                        categoryTimrId = null
                        binding.timrSyncGpsSwitch.isClickable = false
                        binding.timrSyncGpsSwitch.isChecked = false
                    } else {
                        if (categoryTimrId == null) {
                            binding.timrSyncGpsSwitch.isChecked = categorySyncGps
                        }
                        binding.timrSyncGpsSwitch.isClickable = true
                        categoryTimrId = driveLogCategory.categoryId
                    }
                }
            },
        )

        // Back always returns RESULT_OK with the adapter's current selection marked as not new,
        // even if nothing changed.
        onBackPressedDispatcher.addCallback(this) {
            selectDriveLogCategory(
                categoryAdapter.getSelectedDriveLogCategory(),
                false,
            )
            finish()
        }
        binding.textName.text = categoryName

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        binding.recyclerView.adapter = categoryAdapter

        // Same switch rule as the selection listener: unlinked means unchecked and not clickable.
        if (categoryTimrId == null) {
            binding.timrSyncGpsSwitch.isClickable = false
            binding.timrSyncGpsSwitch.isChecked = false
        } else {
            binding.timrSyncGpsSwitch.isClickable = true
            binding.timrSyncGpsSwitch.isChecked = categorySyncGps
        }

        // When the caller already supplies the list, no network request is made, and admin rights
        // default to false.
        if (intent.hasExtra("driveLogCategories")) {
            @Suppress("UNCHECKED_CAST")
            val categories = intent.getSerializableExtra("driveLogCategories") as List<DriveLogCategory>
            updateWithTimrData(
                categories,
                intent.getBooleanExtra("isAdmin", false),
            )
        } else {
            timrService.serverApi.fullRefresh().apply {
                enqueue(
                    object : TimrUICallback<RefreshStatus>(
                        this@TimrCategoryActivity,
                        this,
                        getString(R.string.label_servers),
                        JsonErrorResolver.INSTANCE::resolve,
                    ) {
                        // Dismissing an error dialog closes the activity without setting a result.
                        override fun onErrorDialogDismiss(call: Call<RefreshStatus>) {
                            super.onErrorDialogDismiss(call)
                            finish()
                        }

                        override fun onSuccess(
                            call: Call<RefreshStatus>,
                            response: Response<RefreshStatus>,
                        ) {
                            super.onSuccess(call, response)
                            // Admin is granted only when options.admin is exactly true. A missing
                            // body or category list leaves the list unfilled.
                            response.body()?.driveLogCategories?.let { categories ->
                                updateWithTimrData(
                                    categories,
                                    response.body()?.options?.admin == true,
                                )
                            }
                        }
                    },
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes through the back dispatcher, so the registered callback sets the result the
            // same way as the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
