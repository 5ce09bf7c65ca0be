/*
 * Keeps local tour categories in step with the server's drive log categories and hands out API
 * clients built from the stored preferences. Each API property builds a new client on every read,
 * so changed credentials or URLs in preferences apply from the next access.
 * matchDriveLogCategories reconciles a downloaded category list with the local database in three
 * passes: it refreshes or clears existing links, links or creates categories by name and business
 * flag, and then deletes unused categories. suggestCategories proposes a server category for every
 * local category whose stored link no longer matches the server list.
 */
package com.fenverex.tour.api.timr

import app.api.client.BasicAuthInterceptor
import app.api.client.TokenAuthInterceptor

import com.fenverex.timr.api.model.DriveLogCategory
import com.fenverex.tour.api.timr.hessian.IdentifierValidationApi
import com.fenverex.tour.api.timr.hessian.TimrRegistrationApi
import com.fenverex.tour.api.timr.json.AnonymousTimrOfflineApi
import com.fenverex.tour.api.timr.json.TimrOfflineAPI
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.dao.CategoryDao
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.service.CategoryService
import com.fenverex.tour.extensions.toDriveLogCategory

import java.util.UUID

import retrofit2.Call

class TimrService(private val categoryDao: CategoryDao, private val categoryService: CategoryService, private val preferences: Preferences){
    val serverApi: TimrOfflineAPI
        get() {
            // A stored token takes precedence; without one, basic auth is built from identifier,
            // username and password, and any missing value is passed as an empty string.
            val authInterceptor = when {
                preferences.token.isNullOrBlank() -> BasicAuthInterceptor(
                    preferences.identifier ?: "",
                    preferences.username ?: "",
                    preferences.password ?: ""
                )

                else -> TokenAuthInterceptor(preferences.token ?: "")
            }
            return TimrApiBuilder(preferences.uuid).timrOfflineAPI(
                authInterceptor,
                preferences.onPremiseUrl
            )
        }

    val registrationApi: TimrRegistrationApi
        get() = TimrApiBuilder(preferences.uuid).timrRegistrationApi()

    /**
     * Built with a null uuid, unlike the other clients, which pass the stored one.
     */
    val anonymousServerApi: AnonymousTimrOfflineApi
        get() = TimrApiBuilder(null).anonymousTimrOfflineAPI()

    val identifierValidationApi: IdentifierValidationApi
        get() = TimrApiBuilder(preferences.uuid).identifierValidationApi()

    fun synchronizeCategory(category: Category, currentVersion: Int): Call<DriveLogCategory> {
        // The category is sent with currentVersion + 1, so a current version of 4 sends 5 and -1
        // sends 0.
        val timrCategory = category.toDriveLogCategory(currentVersion + 1)
        return serverApi.synchronizeDriveLogCategory(timrCategory)
    }

    fun createCategory(category: Category): Call<DriveLogCategory> {
        // Assigns a new random timrId to the caller's category object before the call runs, so the
        // object stays changed even if the request later fails.
        category.timrId = UUID.randomUUID().toString()
        return synchronizeCategory(category, -1)
    }

    fun getMatchingDriveLogCategory(categoryId: String?, driveLogCategories: List<DriveLogCategory>): DriveLogCategory? {
        // Returns null when nothing matches; a null categoryId matches entries whose categoryId is
        // also null.
        return driveLogCategories.firstOrNull { it.categoryId == categoryId }
    }

    fun matchDriveLogCategories(driveLogCategories: List<DriveLogCategory>){
        // Order of passes matters: the second and third passes read the timrId and timrName values
        // written by the first.
        val categories = categoryDao.getAllCategories()

        // Match tour categories with drive log categories
        val categoriesWithLogs = categories.associateWith { category ->
            driveLogCategories.firstOrNull { category.timrId == it.categoryId }
        }

        // Update timr fields of matched categories whose names have not been changed, clear them otherwise
        categoriesWithLogs.forEach { (category, driveLogCategory) ->
            val updateNameOnly = driveLogCategory != null && category.timrName == category.name
            // A category keeps its link only when it matched and its local name still equals the
            // last server name. For example, timrName "Work" and name "Work" take the server's
            // current name, while a local rename to "Job" clears the link.
            if(updateNameOnly) {
                category.timrName = driveLogCategory!!.name
                category.timrId = driveLogCategory.categoryId
                category.name = driveLogCategory.name
                // An existing GPS flag is kept; only a missing one is taken from the server's
                // business flag.
                if(category.timrGps == null) {
                    category.timrGps = driveLogCategory.business
                }
                category.archived = false
            }else{
                category.timrId = null
                category.timrName = null
                category.timrGps = null
            }
            categoryService.updateCategory(category)
        }

        // Get categories with ids and matching names
        val categoriesWithUntouchedNames = categoriesWithLogs.filter { (category, driveLogCategory) ->
            val updateNameOnly = category.timrId != null && category.timrName == category.name
            updateNameOnly
        }

        // Link existing categories by name or create missing ones
        driveLogCategories.forEach { driveLogCategory ->
            val category = categories.firstOrNull{ driveLogCategory.name == it.name && driveLogCategory.business == it.business }
            if(category != null){
                // A category that kept its link in the first pass is not relinked to another
                // server entry by name.
                if(!categoriesWithUntouchedNames.containsKey(category)){
                    category.timrId = driveLogCategory.categoryId
                    category.timrName = driveLogCategory.name
                    category.archived = false
                    if(category.timrGps == null) {
                        category.timrGps = driveLogCategory.business
                    }
                    categoryService.updateCategory(category)
                }
            }else{
                // A new local category is created only when no kept category is already linked to
                // this server entry.
                if(!categoriesWithUntouchedNames.containsValue(driveLogCategory)) {
                    val newCategory = Category.fromDriveLogCategory(driveLogCategory)
                    categoryService.createCategory(newCategory)
                }
            }
        }

        // Runs only after all updates and creations have been issued.
        categoryService.deleteUnusedCategories()
    }

    /**
     * True only when both the id and the name equal the stored link.
     */
    private fun matchesExistingTimrCategory(category: Category, driveLogCategories: List<DriveLogCategory>): Boolean =
        driveLogCategories.any { it.categoryId == category.timrId && it.name == category.timrName }

    private fun suggestCategoryFor(category: Category, driveLogCategories: List<DriveLogCategory>): DriveLogCategory{
        // Fallbacks in order: same id, then same name and business flag, then same business flag,
        // then the last entry. last() throws on an empty list, so suggestCategories checks for
        // emptiness first.
        return driveLogCategories.firstOrNull { it.categoryId == category.timrId }
            ?: driveLogCategories.firstOrNull { it.name == category.name && it.business == category.business }
            ?: driveLogCategories.firstOrNull { it.business == category.business }
            ?: driveLogCategories.last()
    }

    fun suggestCategories(driveLogCategories: List<DriveLogCategory>) {
        // Skips categories already linked to a matching server entry; unlinked ones and those with
        // a stale link all get a suggestion.
        val categories = categoryService.getAllCategories()
            .filterNot { category -> category.timrId != null && matchesExistingTimrCategory(category, driveLogCategories) }

        categories.forEach { category ->
            val suggested = if(driveLogCategories.isEmpty()) null else suggestCategoryFor(category, driveLogCategories)
            if(suggested != null){
                category.timrId = suggested.categoryId
                category.timrName = suggested.name
                category.timrGps = suggested.business
                categoryService.updateCategory(category)
            }else{
                category.timrId = null
                category.timrName = null
                category.timrGps = null
                categoryService.updateCategory(category)
            }
        }
    }
}
