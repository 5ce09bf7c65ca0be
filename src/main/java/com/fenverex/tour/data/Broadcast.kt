/*
 * Each nested object is one local broadcast. Its public send (or update, end and error for the
 * upload) builds an Intent through intent(), adds typed extras and passes it to the protected
 * send, which posts it with LocalBroadcastManager. The base class holds the action string that
 * intent() uses by default. Receivers filter on these action strings, not on the object names, and
 * two objects send strings that differ from their names.
 */
package com.fenverex.tour.data

import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The app's own broadcasts. All receivers are registered with LocalBroadcastManager, so every
 * broadcast is sent through it and stays inside the process.
 */
sealed class Broadcast(val action: String) {

    /**
     * Every public send of the objects ends here; getInstance returns the one process-wide manager
     * whichever context is passed, so any component reaches the same receivers.
     */
    protected fun send(context: Context, intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * The default is the object's own action; only TIMR_SYNC_UPDATE passes other strings, for its
     * end and error.
     */
    protected fun intent(action: String = this.action): Intent = Intent(action)

    object CONNECTION_STATE_CHANGED : Broadcast("CONNECTION_STATE_CHANGED") {
        fun send(context: Context) = send(context, intent())
    }

    object RECORDING_STATE_CHANGED : Broadcast("RECORDING_STATE_CHANGED") {
        /**
         * Both flags are always put, so a receiver can read either one without checking whether
         * the key is present.
         */
        fun send(context: Context, running: Boolean, waiting: Boolean) = send(
            context,
            intent().putExtra("running", running).putExtra("waiting", waiting)
        )
    }

    object LOCATION_CHANGED : Broadcast("LOCATION_CHANGED") {
        /**
         * Location is Parcelable, so receivers get it back with getParcelableExtra under the key
         * "location".
         */
        fun send(context: Context, location: Location) = send(context, intent().putExtra("location", location))
    }

    object TOUR_CHANGED : Broadcast("TOUR_CHANGED") {
        fun send(context: Context, tourId: Int, mileageOrTimeChanged: Boolean) = send(
            context,
            intent().putExtra("tourId", tourId).putExtra("mileageOrTimeChanged", mileageOrTimeChanged)
        )
    }

    object TOUR_CREATED : Broadcast("TOUR_CREATED") {
        fun send(context: Context, tourId: Int) = send(context, intent().putExtra("tourId", tourId))
    }

    object TOUR_DELETED : Broadcast("TOUR_DELETED") {
        fun send(context: Context, tourId: Int) = send(context, intent().putExtra("tourId", tourId))
    }

    object TOUR_STARTED : Broadcast("TOUR_STARTED") {
        fun send(context: Context, tourId: Int) = send(context, intent().putExtra("tourId", tourId))
    }

    object TOUR_FINISHED : Broadcast("TOUR_FINISHED") {
        fun send(context: Context, tourId: Int) = send(context, intent().putExtra("tourId", tourId))
    }

    object TOUR_WAYPOINT_ADDED : Broadcast("TOUR_WAYPOINT_ADDED") {
        /**
         * Uses the same "location" key as LOCATION_CHANGED, plus "tourId".
         */
        fun send(context: Context, tourId: Int, location: Location) = send(
            context,
            intent().putExtra("tourId", tourId).putExtra("location", location)
        )
    }

    /**
     * Progress of the timr upload: TIMR_UPDATE for each tour, then TIMR_END or TIMR_ERROR.
     */
    object TIMR_SYNC_UPDATE : Broadcast("TIMR_UPDATE") {
        /**
         * count is put as a Long and current as an Int, so receivers must read them with
         * getLongExtra and getIntExtra; update(context, 5, 2, 17) sends count 5L, current 2 and
         * tourId 17.
         */
        fun update(context: Context, count: Long, current: Int, tourId: Int) = send(
            context,
            intent("TIMR_UPDATE").putExtra("count", count).putExtra("current", current).putExtra("tourId", tourId)
        )

        /**
         * Sent on the TIMR_END action, not this object's TIMR_UPDATE, so a receiver must register
         * all three actions to follow a whole upload.
         */
        fun end(context: Context) = send(context, intent("TIMR_END"))

        fun error(context: Context) = send(context, intent("TIMR_ERROR"))
    }

    /**
     * The start mileage for car detection was changed; the timeline listens for START_MILEAGE_CHANGED.
     */
    object CAR_DETECTION_START_MILEAGE_CHANGED : Broadcast("START_MILEAGE_CHANGED") {
        fun send(context: Context) = send(context, intent())
    }

    object CATEGORY_COLOR_CHANGED : Broadcast("CATEGORY_COLOR_CHANGED") {
        /**
         * Carries no extras, so receivers are not told which category changed.
         */
        fun send(context: Context) = send(context, intent())
    }
}
