/*
 * Maintains TourSyncInfo rows that track a tour's upload state. It marks them changed when a tour
 * or category changes, records a success or an error from a sync run, and creates or initializes
 * them for tours. The methods that mark rows changed or clear an error write through
 * tourSyncInfoDao and then call SyncIntentService.scheduleNext. Recording an error also broadcasts
 * TOUR_CHANGED and reports to Crashlytics. The change-marking methods reset status to 0 but never
 * move a row out of status 2.
 */
package com.fenverex.tour.data.service

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.j256.ormlite.misc.TransactionManager
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.Broadcast
import com.fenverex.tour.data.DatabaseHelper.Companion as DatabaseHelper
import com.fenverex.tour.data.dao.TourDao
import com.fenverex.tour.data.dao.TourSyncInfoDao
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.model.TourSyncInfo
import com.fenverex.tour.extensions.ExceptionKt.getRootCause
import com.fenverex.tour.service.SyncIntentService
import java.util.Date
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SyncInfoService(private val context: Context,
                      private val carService: CarService,
                      private val accountService: AccountService,
                      private val tourDao: TourDao) {
    private val logger: Logger = LoggerFactory.getLogger(SyncInfoService::class.java)

    /**
     * The DAO comes from DatabaseHelper's companion, not from the constructor.
     */
    private val tourSyncInfoDao: TourSyncInfoDao = DatabaseHelper.getTourSyncInfoDao()

    private val firebaseCrashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun setSyncInfosChangedCategory(tour: Tour) {
        // callBatchTasks groups the per-row updates into one batch instead of separate writes.
        tourSyncInfoDao.callBatchTasks {
            tour.syncInfos.forEach { syncInfo ->
                if (syncInfo.active)
                    // Active sync infos take the tour's current category timr id; inactive ones
                    // have it cleared to null.
                    syncInfo.timrCategoryId = tour.category.timrId
                else syncInfo.timrCategoryId = null

                // A row with status 2 keeps it; any other status is reset to 0.
                if (syncInfo.status != 2)
                    syncInfo.status = 0
                tourSyncInfoDao.update(syncInfo)
                logger.debug("$syncInfo updated")
            }
        }
        SyncIntentService.scheduleNext(context)
    }

    /**
     * On success the upload time is stamped, status is set to 1, the sent version is stored and
     * the error flag is cleared. gpsSynced only ever becomes true here; false leaves the stored
     * value as it is.
     */
    fun updateSyncInfo(syncInfo: TourSyncInfo, gpsSynced: Boolean, version: Int) {
        syncInfo.uploaded = Date()
        syncInfo.status = 1
        if (gpsSynced)
            syncInfo.gpsSynced = true
        syncInfo.version = version
        syncInfo.error = false
        tourSyncInfoDao.update(syncInfo)
        logger.debug("$syncInfo synced")
    }

    fun setSyncInfosChangedCategory(category: Category, resetGpsSynced: Boolean) {
        // The bulk update happens in the DAO; the returned row count is only logged.
        val updated = tourSyncInfoDao.setCategoryUnsynced(category, resetGpsSynced)
        logger.info("updated $updated tourSyncInfos after category change")
        SyncIntentService.scheduleNext(context)
    }

    /**
     * Status is left unchanged here; only the error flag and text are set.
     */
    fun updateSyncInfo(syncInfo: TourSyncInfo, message: String) {
        syncInfo.error = true
        syncInfo.errorText = message
        tourSyncInfoDao.update(syncInfo)
        logger.error("$syncInfo error set")
        Broadcast.TOUR_CHANGED.send(context, syncInfo.tour.id, false)

        // Reports a new exception whose message is the sync info's string form.
        firebaseCrashlytics.recordException(Exception(syncInfo.toString()))
    }

    fun createSyncInfo(tour: Tour) {
        // Nothing is created when the account is not connected.
        if (accountService.connected) {
            val syncInfo = TourSyncInfo(tour)
            try {
                tourSyncInfoDao.create(syncInfo)
                logger.info("$syncInfo created")
            }
            catch (e: RuntimeException) {
                // When the root cause is an SQLiteConstraintException, it is reported and logged
                // and the exception is swallowed; any other RuntimeException is rethrown to the
                // caller.
                if(getRootCause(e) is SQLiteConstraintException) {
                    firebaseCrashlytics.recordException(getRootCause(e))

                    logger.error("error creating sync info: ${getRootCause(e).message}")
                }
                else {
                    throw e
                }
            }
        }
    }

    fun deleteSyncInfo(syncInfo: TourSyncInfo) {
        tourSyncInfoDao.delete(syncInfo)
        logger.info("$syncInfo deleted")
    }

    fun initializeSyncInfos(synchronizeOldTours: Boolean) {
        // The tour query and all writes run inside one transaction.
        TransactionManager.callInTransaction(tourSyncInfoDao.connectionSource) {
            // Only tours returned by getUnlinkedTours for the selected car are processed.
            val tours = tourDao.getUnlinkedTours(carService.selectedCar)
            tourSyncInfoDao.callBatchTasks {
                tours.forEach { tour ->
                    val syncInfo: TourSyncInfo = tour.activeSyncInfo ?: TourSyncInfo(tour)
                    // With synchronizeOldTours set, the row gets the category id and status 0;
                    // without it, the row gets status 2, which the change-marking methods later
                    // leave untouched.
                    if(synchronizeOldTours) {
                        syncInfo.timrCategoryId = tour.category.timrId
                        syncInfo.status = 0
                    } else {
                        syncInfo.status = 2
                    }

                    tourSyncInfoDao.createOrUpdate(syncInfo)
                    logger.info("$syncInfo initialized")
                }
            }
        }
    }

    /**
     * Clears the error flag and text without touching status, then broadcasts the change and
     * schedules the next sync.
     */
    fun resetSyncError(syncInfo: TourSyncInfo){
        syncInfo.error = false
        syncInfo.errorText = null
        tourSyncInfoDao.update(syncInfo)

        logger.info("$syncInfo sync error reset")

        Broadcast.TOUR_CHANGED.send(context, syncInfo.tour.id, false)
        SyncIntentService.scheduleNext(context)
    }

    fun setSyncInfosChanged(tour: Tour, resetGpsSynced: Boolean) {
        tourSyncInfoDao.callBatchTasks {
            tour.syncInfos.forEach { syncInfo ->
                if(syncInfo.status != 2)
                    syncInfo.status = 0
                // gpsSynced is reset only when asked; passing false keeps the existing value.
                if(resetGpsSynced)
                    syncInfo.gpsSynced = false
                tourSyncInfoDao.update(syncInfo)
                logger.debug("$syncInfo updated")
            }
        }
        SyncIntentService.scheduleNext(context)
    }

    fun updateSyncInfoVersion(syncInfo: TourSyncInfo) {
        // Incremented in memory, then persisted; for example, version 3 is stored as 4.
        syncInfo.version++
        logger.debug("$syncInfo version incremented by one")
        tourSyncInfoDao.update(syncInfo)
    }
}
