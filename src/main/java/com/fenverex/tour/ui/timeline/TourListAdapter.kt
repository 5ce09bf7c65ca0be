/*
 * Builds and binds a RecyclerView timeline for one car. Position 0 is always a current-tour row
 * with a map, followed by day headers, finished tours and rows showing the mileage difference
 * between neighbouring tours. setTours builds a new model list on the calling thread, then posts
 * to the main looper to swap it into listModel and send change notices. The single tracking-row
 * view holder is created in onCreate and reused for position 0, so onCreate must run before any
 * other call that touches it. The host must forward its lifecycle calls, which go on to the map
 * view. Bind methods look at neighbouring rows to draw connecting lines and to decide whether
 * merge buttons show; clicks on tours, gaps and merge buttons go to TourListListener.
 */
package com.fenverex.tour.ui.timeline

import com.google.android.gms.maps.GoogleMap
import android.content.Context
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.tour.R
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.model.Car
import com.fenverex.tour.data.model.DistanceUnit
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.CategoryService
import com.fenverex.tour.databinding.ListitemDayBinding
import com.fenverex.tour.databinding.ListitemDistanceBinding
import com.fenverex.tour.databinding.ListitemTourBinding
import com.fenverex.tour.databinding.ListitemTrackingStateBinding
import com.fenverex.tour.extensions.android.getTintedDrawable
import com.fenverex.tour.ui.viewelements.TourMapView
import com.fenverex.tour.util.FormatUtils
import com.fenverex.tour.util.TimeHelper
import java.util.Calendar

/**
 * The services are read only while binding. accountService decides the sync-error highlight,
 * carService supplies the fallback mileage and categoryService supplies the fallback colour when
 * there is no current tour.
 */
class TourListAdapter(private val context: Context,
                      private val tourListListener: TourListListener,
                      private val accountService: AccountService,
                      private val carService: CarService,
                      private val categoryService: CategoryService)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TourMapView.OnTourMapReadyListener {
    /**
     * Created in onCreate, not in onCreateViewHolder. The same instance is returned for every
     * ITEM_TYPE_CURRENT_TOUR request and is updated directly by updateCurrentTour, addWaypoint and
     * updateTrackingState.
     */
    private lateinit var trackingStateViewHolder: TrackingStateViewHolder
    /**
     * Holds CurrentTourModel, DaySectionModel, ListTourModel and DistanceModel objects mixed
     * together. Index 0 is always a CurrentTourModel, because both init and generateListModel put
     * one there.
     */
    private val listModel: MutableList<Any> = ArrayList<Any>()
    /**
     * After setTours this is the same object as listModel[0]. Its trackingEnabled and
     * zoomToLocation flags are copied onto each new model, so they survive a list rebuild.
     */
    private var currentTourModel = CurrentTourModel()
    /**
     * Merge buttons are shown only while this is true. Changing it through setMergeModeEnabled
     * rebinds every row.
     */
    private var mergeModeEnabled = false
    /**
     * Taken from the car on each setTours. It is used for every formatted distance that does not
     * come from a Tour.
     */
    private var distanceUnit = DistanceUnit.KILOMETERS

    init {
        listModel.add(currentTourModel)
        // Stable ids come from getItemId: 0 for the current-tour row and the model's hashCode for
        // every other row.
        setHasStableIds(true)
    }

    interface TourListListener {
        /**
         * tourId is the item id, which for a tour row is the tour id, because
         * ListTourModel.hashCode returns tour.id.
         */
        fun onTourClicked(holder: RecyclerView.ViewHolder, position: Int, tourId: Int)
        /**
         * tourId is the tour on the clicked row, or -1 from the tracking row when no tour is in
         * progress. The second id is the neighbouring tour to merge with, taken from the model's
         * laterTourId or earlierTourId.
         */
        fun onMergeClicked(position: Int, tourId: Int, earlierTourId: Int)
        /**
         * Sent only for distance rows whose difference is positive.
         */
        fun onGapClicked(holder: RecyclerView.ViewHolder, position: Int, earlierTourId: Int, laterTourId: Int)
    }

    /**
     * tour is null when no tour is being recorded. earlierTourId is set by generateListModel to
     * the id of the first tour in the list, because the loop's first iteration links from this
     * model.
     */
    class CurrentTourModel : TourModel(), TourHoldingModel {
        internal var tour: Tour? = null
        internal var trackingEnabled = false
        /**
         * updateLocation moves the map only while this is true. It is set when the current tour is
         * null or has no waypoints, and addWaypoint clears it.
         */
        internal var zoomToLocation = false

        override fun getTour(): Tour? {
            return tour
        }
    }

    /**
     * Equality and hash use the exact instant of day. Two sections are therefore equal only when
     * their Calendar times match to the millisecond, not merely when they fall on the same day.
     */
    class DaySectionModel(internal val day: Calendar) {
        /**
         * Sum of tour.distance for every tour placed under this header by generateListModel.
         */
        internal var dayDistance = 0 // The tour distance without current tour.
        internal var currentTourDistance = 0
            private set

        override fun hashCode(): Int {
            return day.time.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != DaySectionModel::class.java) return false
            return day.time == (other as DaySectionModel).day.time
        }
    }

    /**
     * difference is the later tour's departure mileage minus the earlier tour's arrival mileage.
     * For example, a later tour starting at 10500 after an earlier tour ended at 10420 gives 80, a
     * gap. Equality ignores difference, so a changed value keeps the same row identity and stable
     * id.
     */
    class DistanceModel(internal val difference: Int, internal val laterTourId: Int, internal val earlierTourId: Int) {
        override fun hashCode(): Int {
            // For example, laterTourId 7 and earlierTourId 5 give 7 * 31 + 5 = 222.
            return laterTourId * 31 + earlierTourId
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != DistanceModel::class.java) return false
            if (laterTourId != (other as DistanceModel).laterTourId) return false
            return earlierTourId == other.earlierTourId
        }

        /**
         * A positive difference is a gap and a negative one is a decrease. Zero gives -1, which
         * matches neither constant, so the binder's gap and decrease branches both skip it.
         */
        val type: Int
            get() {
                if (difference > 0) {
                    return DIFFERENCE_TYPE_GAP
                }
                if (difference < 0) {
                    return DIFFERENCE_TYPE_DECREASE
                }
                return -1
            }

        companion object {
            const val DIFFERENCE_TYPE_GAP = 0
            const val DIFFERENCE_TYPE_DECREASE = 1
        }
    }

    /**
     * Equality and hash use only the tour id, so updateTour can locate the row with a freshly
     * built model. showDeparturePlace is set for the last tour under each day header and for the
     * last tour overall. laterTourId is the id of the tour listed before this one. For the first
     * tour it is the current tour's id, -1 while tracking without a tour, or 0 when there is none.
     */
    class ListTourModel internal constructor(internal var tour: Tour) : TourModel(), TourHoldingModel {
        internal var showDeparturePlace = false
        internal var laterTourId = 0

        override fun getTour(): Tour {
            return tour
        }

        override fun hashCode(): Int {
            return tour.id
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != ListTourModel::class.java) return false
            return tour.id == (other as ListTourModel).tour.id
        }
    }

    /**
     * earlierTourId is the id of the next tour in list order, and stays 0 when there is none. A
     * value of 0 keeps the departure merge button hidden.
     */
    abstract class TourModel {
        internal var earlierTourId = 0
    }

    /**
     * Both merge buttons route to onClick, which reads a CurrentTourModel from the view tag. That
     * tag is set on the departure button by bindTrackingStateViewHolder and updateCurrentTour.
     */
    class TrackingStateViewHolder internal constructor(val binding: ListitemTrackingStateBinding, tourMapReadyListener: TourMapView.OnTourMapReadyListener, private val listener: TourListListener?) : RecyclerView.ViewHolder(binding.getRoot()!!), OnClickListener {

        override fun onClick(mergeButton: View) {
            if (listener != null) {
                val model = mergeButton.tag as CurrentTourModel
                val tour = model.tour

                // -1 stands for "no current tour" in the merge callback.
                val tourId = if (tour != null) tour.id else -1
                listener.onMergeClicked(adapterPosition, tourId, model.earlierTourId)
            }
        }

        init {
            // The adapter is the ready listener, so onTourMapReady turns off the map's button,
            // zoom and toolbar controls.
            binding.mapView.setOnTourMapReadyListener(tourMapReadyListener)
            binding.mapView.setClickable(false)
            binding.arrivalPlace.buttonMerge.setOnClickListener(this)
            binding.departurePlace.buttonMerge.setOnClickListener(this)
        }

    }

    /**
     * Lets the bind code read the tour above a row whether that row is the current-tour row or a
     * tour row.
     */
    interface TourHoldingModel {
        fun getTour(): Tour?
    }

    /**
     * The arrival merge button pairs this tour with laterTourId, and the departure merge button
     * pairs it with earlierTourId. bindTourViewHolder sets the tag to the ListTourModel.
     */
    internal class TourViewHolder(val binding: ListitemTourBinding, private val listener: TourListListener?) : RecyclerView.ViewHolder(binding.getRoot()), OnClickListener {

        override fun onClick(mergeButton: View) {
            val model = mergeButton.tag as ListTourModel
            if (mergeButton == binding.arrivalPlace.buttonMerge) {
                if (listener != null) {
                    listener.onMergeClicked(adapterPosition, model.tour.id, model.laterTourId)
                }

            } else if (mergeButton == binding.departurePlace.buttonMerge) {
                if (listener != null) {
                    listener.onMergeClicked(adapterPosition, model.tour.id, model.earlierTourId)
                }
            }
        }

        init {
            binding.departurePlace.buttonMerge.setOnClickListener(this)
            binding.arrivalPlace.buttonMerge.setOnClickListener(this)

            binding.listItemTour.setOnClickListener(OnClickListener { v -> if (listener != null) listener!!.onTourClicked(this@TourViewHolder, getAdapterPosition(), getItemId().toInt()) })
        }
    }

    /**
     * The arrival merge button merges the two tours on either side of the distance row. A tap on
     * the row itself reports a gap only when difference is above 0, so decrease rows ignore taps.
     */
    class DistanceViewHolder(val binding: ListitemDistanceBinding, private val listener: TourListListener?) : RecyclerView.ViewHolder(binding.getRoot()!!), OnClickListener {

        override fun onClick(mergeButton: View) {
            val model = mergeButton.tag as DistanceModel
            if (listener != null) {
                listener.onMergeClicked(adapterPosition, model.laterTourId, model.earlierTourId)
            }
        }

        init {
            binding.arrivalPlace.buttonMerge.setOnClickListener(this)
            binding.distanceLayout.itemDistance.setOnClickListener(OnClickListener { view ->
                val model = view.tag as DistanceModel
                if (model.difference > 0) {
                    listener?.onGapClicked(this@DistanceViewHolder, adapterPosition, model.earlierTourId, model.laterTourId)
                }
            })
        }
    }

    internal class DaySectionViewHolder(val binding: ListitemDayBinding) : RecyclerView.ViewHolder(binding.getRoot()!!)

    /**
     * The header total adds dayDistance and currentTourDistance. For example, 12000 and 0 are
     * formatted as 12000 in the car's unit.
     */
    private fun bindDaySectionViewHolder(holder: DaySectionViewHolder, position: Int) {
        val model = listModel[position] as DaySectionModel
        holder.binding.textDay.text = FormatUtils.getFormattedDateString(context, model.day)
        holder.binding.textDayDistance.text = FormatUtils.getFormattedDistance((model.dayDistance + model.currentTourDistance).toDouble(), distanceUnit)
    }

    /**
     * The arrival place on a distance row shows where the tour above departed. That tour is
     * directly above, or two rows up when a day header sits between them. When no tour is found,
     * including a current-tour row with a null tour, the row shows the "no route selected" text
     * and the present time.
     */
    private fun bindDistanceViewHolder(holder: DistanceViewHolder, position: Int) {
        val model = listModel[position] as DistanceModel
        holder.binding.distanceLayout.itemDistance.setTag(model)
        val previousModel = listModel.getOrNull(position - 1)

        val prevHoldingModel = if ((previousModel is TourHoldingModel)) previousModel else (listModel.getOrNull(position - 2) as? TourHoldingModel)

        val tour = prevHoldingModel?.getTour()

        val prevTour = if (prevHoldingModel != null) tour else null
        holder.binding.arrivalPlace.textPlace.text = prevTour?.getFormattedDeparturePlace(context) ?: context.getString(R.string.no_route_selected)
        holder.binding.arrivalPlace.textPlaceDepartureTime.text = prevTour?.getFormattedDepartureDate(context) ?: FormatUtils.getFormattedTimeString(context, Calendar.getInstance())
        holder.binding.arrivalPlace.textPlaceArrivalTime.visibility = View.GONE
        // The top line takes the category colour only when the row directly above holds the tour,
        // so the line is not drawn across a day header.
        if (previousModel is TourHoldingModel && tour != null) {
            holder.binding.arrivalPlace.lineTopCategory.setBackgroundColor(tour.category.color)
        } else {
            holder.binding.arrivalPlace.lineTopCategory.background = null
        }
        holder.binding.arrivalPlace.lineBottomCategory.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey))

        holder.binding.arrivalPlace.buttonMerge.tag = model
        // Only gap rows can offer a merge, and only in merge mode.
        holder.binding.arrivalPlace.buttonMerge.setVisibility(if (model.type == DistanceModel.DIFFERENCE_TYPE_GAP && mergeModeEnabled) View.VISIBLE else View.GONE)
        if (model.type == DistanceModel.DIFFERENCE_TYPE_GAP) {
            holder.binding.distanceLayout.imageAction.setImageDrawable(context.getTintedDrawable(R.drawable.ic_gap, R.color.icon_color))
            holder.binding.distanceLayout.imageAction.setVisibility(View.VISIBLE)
            TextViewCompat.setTextAppearance(holder.binding.distanceLayout.textTourDistance, R.style.TextStyle_Caption_Green)
            holder.binding.distanceLayout.textTourDistance.text = context.getString(R.string.tour_gap_text,
                    FormatUtils.getFormattedDistance(model.difference.toDouble(), distanceUnit))
            holder.binding.distanceLayout.lineCategory.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey))
        } else if (model.type == DistanceModel.DIFFERENCE_TYPE_DECREASE) {
            holder.binding.distanceLayout.imageAction.setImageDrawable(context.getTintedDrawable(R.drawable.ic_info, R.color.icon_color))
            holder.binding.distanceLayout.imageAction.setVisibility(View.VISIBLE)
            TextViewCompat.setTextAppearance(holder.binding.distanceLayout.textTourDistance, R.style.TextStyle_Caption_Red)
            // The decrease is stored as a negative number and negated for display, so -150 is
            // shown as 150.
            holder.binding.distanceLayout.textTourDistance.text = context.getString(R.string.tour_decrease_text,
                    FormatUtils.getFormattedDistance(-model.difference.toDouble(), distanceUnit))
            holder.binding.distanceLayout.lineCategory.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey))
        }
    }

    /**
     * position is 0 here. Whenever earlierTourId is non-zero the list holds at least the current
     * row, a day header and a tour, so index 2 exists. Index 2 is a DistanceModel when a distance
     * row precedes the first tour. Otherwise the cast gives null and the button may show.
     */
    private fun bindTrackingStateViewHolder(holder: TrackingStateViewHolder, position: Int) {
        val earlierTourId = currentTourModel.earlierTourId
        if (earlierTourId != 0) {
            val model = (listModel[position + 2] as? DistanceModel)
            holder.binding.departurePlace.buttonMerge.setTag(currentTourModel)
            holder.binding.departurePlace.buttonMerge.setVisibility(if (model?.type != DistanceModel.DIFFERENCE_TYPE_DECREASE && mergeModeEnabled) View.VISIBLE else View.GONE)
        } else {
            holder.binding.departurePlace.buttonMerge.setVisibility(View.GONE)
        }

        // Only the arrival place text is set here. The other fields of this row are written by
        // updateCurrentTour, which works on the view holder directly.
        holder.binding.arrivalPlace.textPlace.text = context.getString(R.string.no_route_selected)
    }

    /**
     * A tour row's arrival place is the node it shares with the row above. It shows this tour's
     * arrival, plus the departure time and colour of the tour above when that tour is directly
     * adjacent. prevModel always exists because a tour row is never at position 0.
     */
    private fun bindTourViewHolder(holder: TourViewHolder, position: Int) {
        val model = listModel[position] as ListTourModel
        val prevModel = listModel[position - 1]
        holder.binding.arrivalPlace.textPlace.text = model.tour.getFormattedArrivalPlace(context)
        holder.binding.arrivalPlace.textPlaceArrivalTime.text = model.tour.getFormattedArrivalDate(context)
        holder.binding.arrivalPlace.lineBottomCategory.setBackgroundColor(model.tour.category.color)

        val isPrevDistanceModel = prevModel is DistanceModel
        // This flag is set only when the row directly above is a decrease distance row, and it
        // then hides the arrival merge button.
        var isGapBefore = false
        val distanceModel = prevModel as? DistanceModel
        if (distanceModel != null && distanceModel.type == DistanceModel.DIFFERENCE_TYPE_DECREASE) {
            isGapBefore = true
        }

        // A laterTourId of 0 means no neighbour to merge with. The tag is cleared so a stale model
        // cannot be read.
        if (model.laterTourId != 0) {
            holder.binding.arrivalPlace.buttonMerge.setTag(model)
            holder.binding.arrivalPlace.buttonMerge.setVisibility(if (!isGapBefore && mergeModeEnabled) View.VISIBLE else View.GONE)
        } else {
            holder.binding.arrivalPlace.buttonMerge.setTag(null)
            holder.binding.arrivalPlace.buttonMerge.setVisibility(View.GONE)
        }

        val prevTour = if ((prevModel as? TourHoldingModel) != null) (prevModel as TourHoldingModel).getTour() else null
        if (prevTour != null) {
            holder.binding.arrivalPlace.textPlaceDepartureTime.visibility = View.VISIBLE
            holder.binding.arrivalPlace.textPlaceDepartureTime.text = prevTour.getFormattedDepartureDate(context)
            holder.binding.arrivalPlace.lineTopCategory.setBackgroundColor(prevTour.category.color)
        } else {
            holder.binding.arrivalPlace.textPlaceDepartureTime.visibility = View.GONE
            // When a distance row is directly above, the line is drawn grey so it joins that row's
            // grey line. Below a day header, the line is removed.
            if (isPrevDistanceModel) {
                holder.binding.arrivalPlace.lineTopCategory.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey))
            } else {
                holder.binding.arrivalPlace.lineTopCategory.background = null
            }
        }

        holder.binding.distanceLayout.textTourDistance.text = model.tour.getFormattedDistance()
        holder.binding.distanceLayout.lineCategory.setBackgroundColor(model.tour.category.color)

        val syncInfo = model.tour.activeSyncInfo
        // A tour is shown in light red only when the account is connected and the tour's active
        // sync info has syncCategory and error set and a status other than 2.
        if (accountService!!.connected && syncInfo != null && syncInfo.syncCategory && syncInfo.status != 2 && syncInfo.error) {
            holder.binding.distanceLayout.itemDistance.setBackgroundColor(ContextCompat.getColor(context, R.color.light_red))
        } else {
            holder.binding.distanceLayout.itemDistance.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color))
        }

        val departurePlace = holder.binding.departurePlace
        // The departure place is drawn only for the last tour of a day or of the list. Elsewhere
        // the next row's arrival place shows this departure.
        if (model.showDeparturePlace) {
            holder.binding.departurePlace.getRoot().visibility = View.VISIBLE
            departurePlace.lineTopCategory.setBackgroundColor(model.tour.category.color)
            departurePlace.textPlaceDepartureTime.text = model.tour.getFormattedDepartureDate(context)
            departurePlace.textPlaceArrivalTime.visibility = View.GONE
            departurePlace.textPlace.text = model.tour.getFormattedDeparturePlace(context)

            // The row after this one may be a day header, so the next distance row is searched one
            // or two positions ahead. The departure merge button stays hidden when that row is a
            // decrease.
            val nextModel = (listModel.getOrNull(position + 1) as? DistanceModel) ?: (listModel.getOrNull(position + 2) as? DistanceModel)
            val nextDecreased = if (nextModel != null && nextModel.type == DistanceModel.DIFFERENCE_TYPE_DECREASE) true else false

            if (model.earlierTourId != 0) {
                departurePlace.buttonMerge.setTag(model)
                departurePlace.buttonMerge.setVisibility(if (nextDecreased || !mergeModeEnabled) View.GONE else View.VISIBLE)
            } else {
                departurePlace.buttonMerge.setVisibility(View.GONE)
            }
        } else {
            departurePlace.getRoot().visibility = View.GONE
        }
    }

    /**
     * Builds the rows in the order the tours are given, treating each tour as earlier than the one
     * before it. For example, tours B then A on one day, with mileages that differ, give: current,
     * day header, distance(current to B), B, distance(B to A), A. Each model is linked to its
     * neighbours through laterTourId and earlierTourId.
     */
    private fun generateListModel(trackingEnabled: Boolean, car: Car, currentTour: Tour?, tours: List<Tour>): ArrayList<Any> {
        val newList = ArrayList<Any>()
        var lastTourModel: TourModel = CurrentTourModel()
        // The current tour's id, -1 while tracking without a tour, or 0 when neither applies. 0
        // disables the first tour's arrival merge button.
        var lastArrivalTourId = if (currentTour != null) currentTour!!.id else if (trackingEnabled) -1 else 0

        newList.add(0, lastTourModel)

        var lastUnitAwareMileage: Int? = null
        var lastMileage: Int? = null
        var lastDaySection: DaySectionModel? = null

        // The reference mileage starts at the current tour's departure, or the car's mileage while
        // tracking. When it stays null, no distance row is added before the first tour.
        lastUnitAwareMileage = if (currentTour != null) currentTour!!.unitAwareDepartureMileage else if (trackingEnabled) car.unitAwareMileage else null
        lastMileage = if (currentTour != null) currentTour!!.departureMileage else if (trackingEnabled) car.mileage else null
        for (tour in tours) {
            // A new header starts whenever a tour's arrival date leaves the current section's day.
            // The tour just finished gets its departure place shown because it ends that day.
            if (lastDaySection == null || !TimeHelper.isSameDay(tour.getArrivalDate(), lastDaySection.day)) {
                if (lastTourModel is ListTourModel) {
                    (lastTourModel as ListTourModel).showDeparturePlace = true
                }
                lastDaySection = DaySectionModel(tour.getArrivalDate())
                newList.add(lastDaySection)
            }

            // A distance row is added only when the unit-aware mileages differ. The stored
            // difference still uses the raw mileages, for example 10500 - 10420 = 80.
            if (lastMileage != null && (lastUnitAwareMileage == null || lastUnitAwareMileage != tour.unitAwareArrivalMileage)) {
                newList.add(DistanceModel(lastMileage!!.minus(tour.arrivalMileage), lastArrivalTourId, tour.id))
            }
            // On the first pass this writes into the CurrentTourModel, giving it the id of the
            // first tour.
            lastTourModel.earlierTourId = tour.id
            val listTourModel = ListTourModel(tour)
            lastTourModel = listTourModel
            listTourModel.laterTourId = lastArrivalTourId
            newList.add(lastTourModel)
            lastArrivalTourId = tour.id
            lastUnitAwareMileage = tour.unitAwareDepartureMileage
            lastMileage = tour.departureMileage
            // lastDaySection is never null here, because it is assigned above on the first pass.
            lastDaySection.dayDistance += tour.distance
        }
        // The final tour always ends the list, so its departure place is shown.
        if (lastTourModel is ListTourModel) {
            (lastTourModel as ListTourModel).showDeparturePlace = true
        }

        return newList
    }

    override fun getItemCount(): Int {
        return listModel.size
    }

    override fun getItemId(position: Int): Long {
        // The current-tour row always has id 0, and the other rows use their model's hashCode.
        return if (position == 0) 0 else listModel[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val item = listModel[position]
        return if (item is CurrentTourModel) {
            ITEM_TYPE_CURRENT_TOUR
        } else if (item is DaySectionModel) {
            ITEM_TYPE_DAY_SECTION
        } else if (item is ListTourModel) {
            ITEM_TYPE_TOUR
        } else if (item is DistanceModel) {
            ITEM_TYPE_DISTANCE
        } else {
            -1
        }
    }

    /**
     * Acts only for the tour shown in the tracking row. The new waypoint stops automatic zooming
     * to the location.
     */
    fun addWaypoint(tour: Tour, location: Location) {
        if (currentTourModel!!.tour != null && currentTourModel!!.tour!!.id == tour.id) {
            currentTourModel!!.zoomToLocation = false
            trackingStateViewHolder.binding.mapView.addWayPoint(tour, location)

            trackingStateViewHolder.binding.textCurrentTourDistance.text = tour.getFormattedDistance()
            trackingStateViewHolder.binding.textCurrentCarMileage.text = tour.getFormattedArrivalMileage()
        }
    }

    /**
     * Dispatches on the holder's view type to the bind method for that row kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = holder.getItemViewType()
        if (itemViewType == ITEM_TYPE_CURRENT_TOUR) {
            bindTrackingStateViewHolder(holder as TrackingStateViewHolder, position)
        } else if (itemViewType == ITEM_TYPE_DISTANCE) {
            bindDistanceViewHolder(holder as DistanceViewHolder, position)
        } else if (itemViewType == ITEM_TYPE_TOUR) {
            bindTourViewHolder(holder as TourViewHolder, position)
        } else if (itemViewType == ITEM_TYPE_DAY_SECTION) {
            bindDaySectionViewHolder(holder as DaySectionViewHolder, position)
        }
    }

    /**
     * Must run before setTours, onCreateViewHolder, updateCurrentTour or any lifecycle call,
     * because trackingStateViewHolder is lateinit. Map state saved by onSaveInstanceState is
     * restored from the KEY_MAP_STATE bundle.
     */
    fun onCreate(layoutInflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        trackingStateViewHolder = TrackingStateViewHolder(ListitemTrackingStateBinding.inflate(layoutInflater, parent, false),
                this,
                this.tourListListener)

        val mapState = if (savedInstanceState != null) savedInstanceState.getBundle(KEY_MAP_STATE) else null

        trackingStateViewHolder.binding.mapView!!.onCreate(mapState)
        trackingStateViewHolder.binding.mapView!!.setPadding(null, null, null, trackingStateViewHolder!!.binding.overlayMap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent!!.context)
        when (viewType) {
            ITEM_TYPE_CURRENT_TOUR ->
                // handled in onCreate()
                return trackingStateViewHolder
            ITEM_TYPE_DISTANCE -> return DistanceViewHolder(ListitemDistanceBinding.inflate(layoutInflater, parent, false), this.tourListListener)
            ITEM_TYPE_TOUR -> return TourViewHolder(ListitemTourBinding.inflate(layoutInflater, parent, false), this.tourListListener)
            ITEM_TYPE_DAY_SECTION -> return DaySectionViewHolder(ListitemDayBinding.inflate(layoutInflater, parent, false))
            else -> throw IllegalArgumentException(viewType.toString())
        }
    }

    /**
     * The map view lifecycle calls here and below must follow the host's own callbacks.
     */
    fun onDestroy() {
        trackingStateViewHolder.binding.mapView.onDestroy()
    }

    fun onLowMemory() {
        trackingStateViewHolder.binding.mapView.onLowMemory()
    }

    fun onPause() {
        trackingStateViewHolder.binding.mapView!!.onPause()
        // The location layer is off while paused. onResume turns it back on only if tracking is
        // enabled.
        trackingStateViewHolder.binding.mapView.setLocationEnabled(false)
    }

    fun onResume() {
        trackingStateViewHolder.binding!!.mapView.onResume()
        trackingStateViewHolder.binding!!.mapView.setLocationEnabled(currentTourModel!!.trackingEnabled)
    }

    /**
     * Map state is nested under KEY_MAP_STATE so that onCreate can pass it back to the map.
     */
    fun onSaveInstanceState(outState: Bundle) {
        val mapState = Bundle()
        trackingStateViewHolder.binding.mapView.onSaveInstanceState(mapState)
        outState.putBundle(KEY_MAP_STATE, mapState)
    }

    override fun onTourMapReady(googleMap: GoogleMap) {
        googleMap!!.uiSettings.setMyLocationButtonEnabled(false)
        googleMap!!.uiSettings.setZoomControlsEnabled(false)
        googleMap!!.uiSettings.setMapToolbarEnabled(false)
    }

    /**
     * Rebinds every row, including the tracking row, because merge button visibility is decided at
     * bind time.
     */
    fun setMergeModeEnabled(enabled: Boolean) {
        mergeModeEnabled = enabled
        notifyDataSetChanged()
    }

    /**
     * The model list is built on the calling thread, but listModel is replaced only inside the
     * posted runnable, so changes and notices happen on the main thread. updateCurrentTour runs
     * after the swap so that index 2 and the tracking row refer to the new models.
     */
    fun setTours(trackingEnabled: Boolean, currentTour: Tour?, tours: List<Tour>, car: Car) {
        val newListModel = generateListModel(trackingEnabled, car, currentTour, tours)
        val handler = Handler(context.mainLooper)
        handler.post(Runnable {
            val oldSize = listModel.size
            val newCurrentTourModel = newListModel.get(0) as CurrentTourModel
            newCurrentTourModel.zoomToLocation = currentTourModel!!.zoomToLocation
            newCurrentTourModel.trackingEnabled = currentTourModel!!.trackingEnabled

            distanceUnit = car.distanceUnit
            currentTourModel = newCurrentTourModel

            listModel.clear()
            listModel.addAll(newListModel)
            updateCurrentTour(currentTour)

            // A shrinking list gets a removal notice for the tail beyond the new size, a growing
            // one an insert notice for the rows beyond the old size.
            if (oldSize > newListModel.size) {
                notifyItemRangeRemoved(newListModel.size, oldSize - newListModel.size)
            } else if (newListModel.size > oldSize) {
                notifyItemRangeInserted(oldSize, newListModel.size - oldSize)
            }
            // Rows 1 to keptSize - 1 are marked changed, and row 0 is refreshed by
            // updateCurrentTour instead. For example, old size 10 and new size 7 remove rows 7 to
            // 9 and change rows 1 to 6.
            val keptSize = Math.min(oldSize, newListModel.size)
            if (keptSize > 1) {
                notifyItemRangeChanged(1, keptSize - 1)
            }
        })
    }

    /**
     * With no current tour the tracking row shows the present time, so this refreshes it. A
     * distance row at index 2 also shows that time and is rebound.
     */
    fun updateCurrentTime() {
        if (currentTourModel!!.tour == null) {
            trackingStateViewHolder.binding.arrivalPlace.textPlaceArrivalTime.text = FormatUtils.getFormattedTimeString(context, Calendar.getInstance())
            trackingStateViewHolder.binding.departurePlace.textPlaceDepartureTime.text = FormatUtils.getFormattedTimeString(context, Calendar.getInstance())
            if (listModel.getOrNull(2) as? DistanceModel != null) {
                notifyItemChanged(2)
            }
        }
    }

    /**
     * Locks the adapter instance. Setting laterTourId on a tour row at index 2 lets the newest
     * tour merge with the current tour, or with -1 while tracking without one.
     */
    @Synchronized
    fun updateCurrentTour(currentTour: Tour?) {
        currentTourModel.tour = currentTour
        val laterTourId = if (currentTour != null) currentTour!!.id else if (currentTourModel!!.trackingEnabled) -1 else 0
        (listModel.getOrNull(2) as? ListTourModel)?.laterTourId = laterTourId
        trackingStateViewHolder.binding.mapView.showTourAsync(currentTour, true, false, false)

        // Without a current tour, the default category colour, zero distance, the present time and
        // the selected car's mileage are shown. A selected car is therefore required.
        val category = currentTour?.category ?: categoryService!!.getDefaultCategory()
        val color = category!!.color
        val distance = currentTour?.getFormattedDistance() ?: FormatUtils.getFormattedDistance(0.0, distanceUnit)
        val arrivalDate = currentTour?.getFormattedArrivalDate(context) ?: FormatUtils.getFormattedTimeString(context, Calendar.getInstance())
        val arrivalMileage = currentTour?.getFormattedArrivalMileage() ?: carService!!.getSelectedCar()!!.formattedMileage
        val departureDate = currentTour?.getFormattedDepartureDate(context) ?: FormatUtils.getFormattedTimeString(context, Calendar.getInstance())
        val departurePlace = currentTour?.getFormattedDeparturePlace(this.context) ?: context.getString(R.string.no_route_selected)
        // Zooming follows the location when there is no tour or the tour has no waypoints yet.
        currentTourModel!!.zoomToLocation = currentTour?.getWayPoints()?.isEmpty() ?: true

        val arrivalPlaceDrawable = ContextCompat.getDrawable(context, R.drawable.ic_my_location)
        arrivalPlaceDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        trackingStateViewHolder.binding.arrivalPlace.circlePlace.background = arrivalPlaceDrawable

        trackingStateViewHolder.binding.arrivalPlace.textPlaceDepartureTime.visibility = View.GONE
        trackingStateViewHolder.binding.arrivalPlace.textPlaceArrivalTime.text = arrivalDate
        trackingStateViewHolder.binding.arrivalPlace.lineBottomCategory.setBackgroundColor(color)
        trackingStateViewHolder.binding.textCurrentTourDistance.text = distance
        trackingStateViewHolder.binding.textCurrentCarMileage.text = arrivalMileage
        trackingStateViewHolder.binding.lineCategory.setBackgroundColor(color)

        trackingStateViewHolder.binding.departurePlace.circlePlace.background = ContextCompat.getDrawable(context, R.drawable.circle_place_gradient)
        trackingStateViewHolder.binding.departurePlace.textPlaceArrivalTime.visibility = View.GONE
        trackingStateViewHolder.binding.departurePlace.textPlaceDepartureTime.text = departureDate
        trackingStateViewHolder.binding.departurePlace.textPlace.text = departurePlace
        trackingStateViewHolder.binding.departurePlace.lineTopCategory.setBackgroundColor(color)

        // The departure merge button offers a merge with the first listed tour and shows only in
        // merge mode.
        if (currentTourModel!!.earlierTourId > 0) {
            trackingStateViewHolder.binding.departurePlace.buttonMerge.setTag(currentTourModel)
            trackingStateViewHolder.binding.departurePlace.buttonMerge.setVisibility(if (mergeModeEnabled) View.VISIBLE else View.GONE)
        } else {
            trackingStateViewHolder.binding.departurePlace.buttonMerge.setVisibility(View.GONE)
        }

        // A distance row at index 2 shows the current tour's departure, so it is rebound.
        if (listModel.getOrNull(2) as? DistanceModel != null) {
            notifyItemChanged(2)
        }
    }

    fun updateLocation(location: Location) {
        if (currentTourModel!!.zoomToLocation) {
            trackingStateViewHolder.binding.mapView!!.zoomTo(location)
        }
    }

    /**
     * The row is found by tour id. The next row is refreshed too when it is a tour or distance
     * row, because that row shows this tour's departure time and place.
     */
    fun updateTour(tour: Tour) {
        val index = listModel.indexOf(ListTourModel(tour))
        if (index != -1) {
            (listModel.get(index) as ListTourModel).tour = tour
            val nextModel = listModel.getOrNull(index + 1)
            if (nextModel as? TourModel != null || nextModel as? DistanceModel != null) {
                notifyItemRangeChanged(index, 2)
            } else {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The tracking row is hidden by setting its height to 0 instead of being removed, so position
     * 0 and all indexes stay fixed.
     */
    fun updateTrackingState(trackingEnabled: Boolean) {
        currentTourModel!!.trackingEnabled = trackingEnabled
        trackingStateViewHolder.binding.mapView!!.setLocationEnabled(trackingEnabled)
        if (trackingEnabled) {
            trackingStateViewHolder.itemView.visibility = View.VISIBLE
            trackingStateViewHolder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            updateCurrentTour(currentTourModel!!.tour)
        } else {
            trackingStateViewHolder.itemView.visibility = View.GONE
            trackingStateViewHolder.itemView.layoutParams.height = 0
        }
    }

    /**
     * The item type values match the results of getItemViewType, and KEY_MAP_STATE names the
     * nested map bundle.
     */
    companion object {
        private val KEY_MAP_STATE = "mapState"

        private val ITEM_TYPE_CURRENT_TOUR = 0
        private val ITEM_TYPE_DAY_SECTION = 1
        private val ITEM_TYPE_TOUR = 2
        private val ITEM_TYPE_DISTANCE = 3
    }
}
