/*
 * Loads tracks for tours as a WorkManager background job, handing all of the work to
 * TourService.loadTracksForTours.
 */
package com.fenverex.tour.service

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenverex.tour.data.service.TourService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(WaypointsDownloadWorker::class.java)

/**
 * WorkManager supplies the context and parameters through Hilt's worker factory, and TourService
 * is injected from the dependency graph.
 */
@HiltWorker
class WaypointsDownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private var tourService: TourService
) : CoroutineWorker(context, workerParameters) {

    // A false result returns retry, so WorkManager runs the worker again later under its backoff
    // policy; true completes the work.
    override suspend fun doWork(): Result {
        logger.info("WaypointsDownloadWorker started")

        return tourService.loadTracksForTours().also {
            logger.info("WaypointsDownloadWorker finished with {}", if (it) "success" else "error")
        }.let { success ->
            if (success) Result.success() else Result.retry()
        }
    }

    companion object
}
