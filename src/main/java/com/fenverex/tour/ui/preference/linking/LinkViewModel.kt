/*
 * Drives a multi-page wizard that links the app to a timr account and a timr car. `init` picks the
 * first page, either from a `RefreshStatus` it is given or `ContinueWithUser`. `proceedNextPage`
 * and `cancelCurrentPage` then move through `Page`, mostly by ordinal. `fetchRefreshStatus` and
 * `getDataFromTimr` do the network work and choose the next page from the result. The pages share
 * `refreshStatus`, `selectedCar` and the skip flags. `finish` emits true after a completed run and
 * false when the user backs out of the first reachable page.
 */
package com.fenverex.tour.ui.preference.linking

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.fenverex.timr.api.model.Car
import com.fenverex.timr.api.model.CarIdWrapper
import com.fenverex.timr.api.model.DriveLogCategory
import com.fenverex.timr.api.model.DriveLogCriteria
import com.fenverex.timr.api.model.RefreshStatus
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.tour.TimrApiProvider
import com.fenverex.tour.analytic.AnalyticsService
import com.fenverex.tour.api.timr.TimrService
import com.fenverex.tour.api.timr.json.JsonErrorResolver
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.extensions.NetworkResponse
import com.fenverex.tour.extensions.android.runAsync
import com.fenverex.tour.extensions.android.runOnUiThread
import com.fenverex.tour.extensions.executeSafe
import com.fenverex.tour.notification.NotificationController
import com.fenverex.tour.service.WaypointsDownloadWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(LinkViewModel::class.java)

class LinkViewModel(
    private val context: Context,
    private val preferences: Preferences,
    private val accountService: AccountService,
    private val tourService: TourService,
    private val carService: CarService,
    private val timrService: TimrService,
    private val timrApiProvider: TimrApiProvider,
    private val notificationController: NotificationController,
    private val workManager: WorkManager
) : ViewModel() {

    // Declaration order is the navigation order, because next and back use ordinal plus or minus
    // one; for example, next from CarSelection (2) is ImportTimrData (3).
    enum class Page {
        ContinueWithUser,
        Loading,
        CarSelection,
        ImportTimrData,
        ImportTimrDataLoading,
        Categories,
        Options,
        Finishing
    }

    private val _currentPage = MutableLiveData<Page>()
    private val _showErrorText = MutableLiveData(false)

    val showErrorText: LiveData<Boolean> = _showErrorText
    // Recomputed only when Categories is entered, and read by `proceedNextPage` on that page.
    var skipOptionsScreen = false
        private set

    private var carSelectionOnly = false
    private var startPage: Page? = null
    private var skipCarSelection = false

    var driveLogCategories: MutableList<DriveLogCategory>? = null
        private set
    var selectedCar: Car? = null
        private set

    // Filled by `handleRefreshStatus`; `finishWithSuccess` requires it to be non-null.
    var refreshStatus: RefreshStatus? = null

    var synchronizeOldTours = true

    // Calls the full-refresh endpoint off the UI thread, then handles the response on the UI
    // thread. Success navigates to the page chosen by `handleRefreshStatus`, and an error is
    // published to `_error`. Cancel steps back: from Loading (1) it returns to ContinueWithUser
    // (0).
    private fun fetchRefreshStatus() {
        val api = timrService.serverApi

        runAsync {
            val networkResponse: NetworkResponse<RefreshStatus> =
                api.fullRefresh().executeSafe(JsonErrorResolver.INSTANCE::resolve)

            runOnUiThread {
                when (networkResponse) {
                    is NetworkResponse.Success -> setPage(handleRefreshStatus(networkResponse.body))
                    is NetworkResponse.Error -> _error.value = networkResponse
                    is NetworkResponse.Canceled -> cancelCurrentPage()
                }
            }
        }
    }

    private val _error = MutableLiveData<NetworkResponse.Error<RefreshStatus>>()
    private val _finish = MutableLiveData<Boolean>()
    private var skipContinueWithUser = false

    // Throws if no refresh status was loaded. Tour and category analytics properties are updated
    // only when the account is connected.
    private fun finishWithSuccess() {
        accountService.updateAccountStatus(refreshStatus!!)

        notificationController.dismissTimrAuthenticationErrorNotification()

        AnalyticsService.updateUserProperties(context)
        if (accountService.connected) {
            AnalyticsService.updateTourAndCategoryUserProperties(context)
        }
        _finish.value = true
    }

    // Stores the status and a mutable copy of its categories, then chooses a page. An explicit
    // startPage always wins. With skipCarSelection and at least one car, the first car is linked
    // and Categories is returned. Otherwise skipCarSelection is cleared, so a later back press on
    // Categories steps back instead of finishing.
    private fun handleRefreshStatus(refreshStatus: RefreshStatus): Page {
        this.refreshStatus = refreshStatus
        driveLogCategories = refreshStatus.driveLogCategories?.toMutableList()
        val car = refreshStatus.cars?.firstOrNull()
        return if (startPage != null) {
            startPage as Page
        } else if (skipCarSelection && car != null) {
            updateSelectedCar(car)
            Page.Categories
        } else {
            skipCarSelection = false
            Page.CarSelection
        }
    }

    // Filters drive logs by the current user id (0 if unknown) and the stored car's timr id (empty
    // string if unset). On success it syncs the tours and enqueues a waypoint download with a
    // linear 10-second backoff, then returns true. A `JsonException` or `ConnectionException`
    // returns false; any other exception propagates to the caller.
    private suspend fun loadDriveLogsFromTimr(): Boolean {
        logger.info("Loading DriveLogs from timr")

        val offlineApi = timrApiProvider.getTimrOfflineApi()
        val car = carService.selectedCar
        val filter = DriveLogCriteria(
            listOf(UserIdWrapper(refreshStatus?.currentUser?.id ?: 0L)),
            null, null, null, listOf(CarIdWrapper(car.timrId ?: "")), null, emptyList(), null
        )
        return try {
            val driveLogs = offlineApi.filterDriveLogs(filter)
            tourService.syncToursFromTimr(driveLogs)
            val importWaypointsWorker =
                OneTimeWorkRequestBuilder<WaypointsDownloadWorker>().setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000,
                    TimeUnit.MILLISECONDS
                ).addTag("WaypointsDownloadWorker").build()
            workManager.enqueue(importWaypointsWorker)
            true
        } catch (e: JsonException) {
            logger.warn("Failed loading DriveLogs: {}", e.toString())
            false
        } catch (e: ConnectionException) {
            logger.info("Failed loading DriveLogs: {}", e.toString())
            false
        }
    }

    // On entering Categories, the Options page is skipped when the selected car has no unlinked
    // tours, or when the preferences are neither grandfathered nor switchedAccount.
    private fun setPage(page: Page) {
        logger.debug("Navigating to: {}", page)
        if (page == Page.Categories) {
            skipOptionsScreen =
                tourService.getUnlinkedToursCount(carService.selectedCar) == 0L || (!preferences.grandfathered && !preferences.switchedAccount)
        }
        _currentPage.value = page
    }

    // Setting finish to false ends the wizard without success. Categories ends it when car
    // selection was skipped, because there is no earlier page to show. Other pages step back one,
    // e.g. Options (6) to Categories (5).
    fun cancelCurrentPage() {
        if (currentPage.value == Page.ContinueWithUser) {
            _finish.value = false
        } else if (currentPage.value == Page.CarSelection) {
            _finish.value = false
        } else if (currentPage.value == Page.Categories && skipCarSelection) {
            _finish.value = false
        } else if (currentPage.value == Page.Categories) {
            // Go back past the ImportTimrDataLoading page
            setPage(Page.values()[currentPage.value!!.ordinal - 2])
        } else if (currentPage.value != null) {
            setPage(Page.values()[currentPage.value!!.ordinal - 1])
        }
    }

    val currentPage: LiveData<Page>
        get() = _currentPage

    // Shows the loading page and matches the categories before importing. On failure it returns to
    // ImportTimrData with the error text shown. On success it copies the chosen car's last end
    // mileage, truncated to Int, into the stored car. It then advances from ImportTimrDataLoading
    // (4) to Categories (5).
    fun getDataFromTimr() {
        logger.info("User selected importing timr data")
        _showErrorText.value = false

        viewModelScope.launch {
            setPage(Page.ImportTimrDataLoading)
            driveLogCategories?.let { timrService.matchDriveLogCategories(it) }
            val success = loadDriveLogsFromTimr()
            if (!success) {
                setPage(Page.ImportTimrData)
                _showErrorText.value = true
            } else {
                selectedCar?.let {
                    val mileage = it.lastEndMileage
                    carService.updateCar(carService.selectedCar.apply { unitAwareMileage = mileage.toInt() })
                }
                proceedNextPage()
            }
        }
    }

    fun getError(): LiveData<NetworkResponse.Error<RefreshStatus>> = _error

    fun getFinish(): LiveData<Boolean> = _finish

    // Must run before navigation, since `proceedNextPage` and `cancelCurrentPage` do nothing while
    // no page is set.
    fun init(
        status: RefreshStatus?,
        carSelectionOnly: Boolean,
        skipCarSelection: Boolean,
        startPage: Page?,
    ) {
        this.skipContinueWithUser = status != null
        this.skipCarSelection = skipCarSelection
        this.carSelectionOnly = carSelectionOnly
        this.startPage = startPage
        if (status != null) {
            this.skipContinueWithUser = true
            val page = handleRefreshStatus(status)
            logger.info(
                "Init with refreshStatus; skipContinueWithUser={}, skipCarSelection={}, carSelectionOnly={}, startPage={}",
                skipContinueWithUser,
                skipCarSelection,
                carSelectionOnly,
                startPage
            )
            setPage(page)
        } else {
            this.skipContinueWithUser = false
            logger.info(
                "Init without refreshStatus; skipContinueWithUser={}, skipCarSelection={}, carSelectionOnly={}, startPage={}",
                skipContinueWithUser,
                skipCarSelection,
                carSelectionOnly,
                startPage
            )
            setPage(Page.ContinueWithUser)
        }
    }

    // Back is ignored while Loading or Finishing, so a running refresh or the final page cannot be
    // left this way.
    fun onBackPressed() {
        if (currentPage.value != null && currentPage.value != Page.Loading && currentPage.value != Page.Finishing) {
            cancelCurrentPage()
        }
    }

    // ContinueWithUser moves to Loading and starts the refresh, and Finishing completes the
    // wizard. Categories goes straight to Finishing when Options is skipped, forcing
    // synchronizeOldTours to true. Every other page advances one ordinal, e.g. Categories (5) to
    // Options (6).
    fun proceedNextPage() {
        currentPage.value ?: return
        if (currentPage.value == Page.ContinueWithUser) {
            setPage(Page.Loading)
            fetchRefreshStatus()
            return
        } else if (currentPage.value == Page.Finishing) {
            finishWithSuccess()
            return
        } else if (currentPage.value == Page.Categories && skipOptionsScreen) {
            synchronizeOldTours = true
            setPage(Page.Finishing)
        } else {
            setPage(Page.values()[currentPage.value!!.ordinal + 1])
        }
    }

    // Suggests categories instead of matching them, and jumps straight to Categories without
    // importing drive logs.
    fun skipTimrImportLoading() {
        logger.info("User skipped importing timr data")
        driveLogCategories?.let { timrService.suggestCategories(it) }
        setPage(Page.Categories)
    }

    // Writes the timr car id onto the locally stored car and clears its timr error. It also saves
    // the name and plate to preferences, and keeps the `Car` so `getDataFromTimr` can copy its
    // mileage.
    fun updateSelectedCar(car: Car) {
        carService.updateCar(carService.selectedCar.apply {
            timrId = car.carId
            timrError = null
        })
        preferences.carName = car.name
        preferences.carPlate = car.plate
        selectedCar = car
    }
}
