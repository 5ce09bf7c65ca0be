/*
 * A subclass supplies the title and decides how the category is loaded and stored; this class
 * fills the views from that category and gathers edits into it. onCreate closes the screen if
 * loadCategory gives null. The timr link comes back from a screen started for a result, and the
 * colour comes from a grid dialog of the CategoryService palette. Save checks the name, copies
 * name and type, calls saveCategory and closes.
 */
package com.fenverex.tour.ui.preference

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.GridLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.fenverex.timr.api.model.DriveLogCategory
import com.fenverex.tour.R
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.model.CategoryType
import com.fenverex.tour.data.service.CategoryService
import com.fenverex.tour.databinding.ActivityCategoryAddEditBinding
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import javax.inject.Inject

/**
 * The form shared by CategoryAddActivity and CategoryEditActivity: name, Business/Private, colour
 * (shown as the toolbar colour), the archived notice and, while a timr account is connected, the
 * linked timr category with its GPS sync flag (picked in TimrCategoryActivity). Nothing is stored
 * until Save.
 */
abstract class CategoryActivity : AppCompatActivity() {

    @Inject lateinit var categoryService: CategoryService

    @Inject lateinit var accountService: AccountService

    private var _binding: ActivityCategoryAddEditBinding? = null
    /**
     * This is only valid after onCreate has inflated the layout.
     */
    protected val binding get() = _binding!!

    /**
     * The category the form edits; its timr fields and colour change as soon as they are picked,
     * name and type on save.
     */
    protected lateinit var category: Category

    /**
     * Read once in onCreate as the toolbar title, so it must name a string resource.
     */
    @get:StringRes
    protected abstract val titleResId: Int

    /**
     * Returns the category to show, or null to close the screen.
     */
    protected abstract fun loadCategory(): Category?

    protected abstract fun saveCategory(category: Category)

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.LIGHT)
        super.onCreate(savedInstanceState)

        _binding = ActivityCategoryAddEditBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbar)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(titleResId)

        // On null the screen finishes and onCreate returns before any view is filled, leaving the
        // lateinit category unset.
        category = loadCategory() ?: run {
            finish()
            return
        }

        binding.name.setText(category.name)
        // Any type other than Business checks the personal button.
        if (category.type == CategoryType.Business) {
            binding.typeBusiness.isChecked = true
        } else {
            binding.typePersonal.isChecked = true
        }
        binding.labelCategoryArchived.visibility = if (category.archived) View.VISIBLE else View.GONE
        // Checked only once here; connecting or disconnecting the account while the form is open
        // doesn't change it.
        binding.timrSyncContainer.visibility = if (accountService.connected) View.VISIBLE else View.GONE
        binding.timrSyncClickContainer.setOnClickListener { openTimrCategory() }

        updateColor()
        updateTimrCategory()
    }

    /**
     * When neither button is checked, this also yields Private.
     */
    private fun selectedType() =
        if (binding.typeBusiness.isChecked) CategoryType.Business else CategoryType.Private

    private fun openTimrCategory() {
        // The form's current name, type and colour are passed, so a timr category created there
        // matches what is about to be saved.
        val intent = Intent(this, TimrCategoryActivity::class.java).apply {
            putExtra("categoryId", category.id)
            putExtra("categoryName", binding.name.text.toString().trim())
            // The type is sent as its ordinal, so the receiver must map it back against the same
            // CategoryType order.
            putExtra("categoryType", selectedType().ordinal)
            putExtra("categoryColor", category.color)
            putExtra("timrId", category.timrId)
            // A null GPS flag is sent as false.
            putExtra("syncGps", category.timrGps == true)
        }
        startActivityForResult(intent, REQUEST_TIMR_CATEGORY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_TIMR_CATEGORY) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // A cancelled result, or one without data, leaves both the category and the views
        // untouched.
        if (resultCode == RESULT_OK && data != null) {
            // The cast to a nullable type gives null when the extra is absent, rather than
            // throwing.
            val driveLogCategory = data.getSerializableExtra("driveLogCategory") as DriveLogCategory?
            if (driveLogCategory != null) {
                category.timrId = driveLogCategory.categoryId
                category.timrName = driveLogCategory.name
                // The GPS flag defaults to false when the result doesn't carry it.
                category.timrGps = data.getBooleanExtra("syncGps", false)
            } else if (data.getBooleanExtra("doNotSyncChecked", false)) {
                // "Do not sync" unlinks; a null category without it (a stored id missing on the
                // server) leaves the link as it was.
                category.timrId = null
                category.timrName = null
                category.timrGps = null
            }
            // Runs for both the linked and the unlinked case, and also when neither branch changed
            // anything.
            updateTimrCategory()
        }
    }

    private fun updateColor() {
        binding.toolbar.setBackgroundColor(category.color)
    }

    /**
     * Exactly one of the sync and do-not-sync views is visible, chosen by whether a timr id is
     * set; a null GPS flag reads as off.
     */
    private fun updateTimrCategory() {
        val linked = category.timrId != null
        binding.timrCategorySync.visibility = if (linked) View.VISIBLE else View.GONE
        binding.timrCategoryDoNotSync.visibility = if (linked) View.GONE else View.VISIBLE
        binding.textTimrCategory.text = category.timrName
        binding.timrSyncGps.setText(
            if (category.timrGps == true) R.string.category_sync_gps_on else R.string.category_sync_gps_off
        )
    }

    private fun showColorDialog() {
        val density = resources.displayMetrics.density
        // Sizes are given in dp and scaled by density: at density 2.0 each swatch is 96 px with 12
        // px margins, and the grid gets 36 px of padding on the left, top and right and 12 px at
        // the bottom.
        val size = (48 * density).toInt()
        val margin = (6 * density).toInt()
        val grid = GridLayout(this).apply {
            columnCount = 5
            setPadding(margin * 3, margin * 3, margin * 3, margin)
        }
        // Declared before the swatches so their click listeners can dismiss it; show() below
        // assigns it before any swatch can be tapped.
        lateinit var dialog: AlertDialog
        // The palette CategoryService picks new colours from.
        for (color in CategoryService.getColors(this)) {
            grid.addView(View(this).apply {
                setBackgroundColor(color)
                layoutParams = GridLayout.LayoutParams().apply {
                    width = size
                    height = size
                    setMargins(margin, margin, margin, margin)
                }
                setOnClickListener {
                    // Only the object and the toolbar change here; the colour reaches saveCategory
                    // along with the rest on Save.
                    category.color = color
                    updateColor()
                    dialog.dismiss()
                }
            })
        }
        dialog = AlertDialog.Builder(this)
            .setTitle(R.string.category_action_color)
            .setView(grid)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun onSaveClick() {
        // The name is trimmed first, so one made only of spaces counts as empty.
        val name = binding.name.text.toString().trim()
        if (name.isEmpty()) {
            // The error stays on the field and nothing is saved until a later tap finds a
            // non-empty name.
            binding.nameInputLayout.error = getString(R.string.category_name_missing)
            binding.name.requestFocus()
            return
        }
        category.name = name
        category.type = selectedType()
        // The subclass stores the category before the screen closes.
        saveCategory(category)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Colour sits in the overflow menu, while Save is always shown in the toolbar.
        menu.add(Menu.NONE, MENU_COLOR, Menu.NONE, R.string.category_action_color)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.category_action_save)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up leaves like back, without saving.
            android.R.id.home -> onBackPressed()
            MENU_COLOR -> showColorDialog()
            MENU_SAVE -> onSaveClick()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        /**
         * Request codes and menu ids are separate namespaces, so sharing the value 1 with
         * MENU_COLOR causes no clash.
         */
        private const val REQUEST_TIMR_CATEGORY = 1
        private const val MENU_COLOR = 1
        private const val MENU_SAVE = 2
    }
}
