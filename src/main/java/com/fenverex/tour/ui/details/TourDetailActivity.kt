/*
 * onCreate loads the tour once and wires the click handlers, which read the tour field when they
 * are clicked. Each onResume refreshes that object through the service and rebinds the views,
 * nextTourId included, and each onPause writes back the note. The MapView has its lifecycle calls
 * forwarded by hand, and its state is kept in a bundle of its own. Venue picks come back through
 * two launchers and are written to the tour at once.
 */
package com.fenverex.tour.ui.details

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.tour.R
import com.fenverex.tour.analytic.RatingHandler
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.model.Place
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.model.WayPoint
import com.fenverex.tour.data.service.CategoryService
import com.fenverex.tour.data.service.PlaceService
import com.fenverex.tour.data.service.SyncInfoService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.ActivityTourDetailBinding
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.ui.preference.CategoryAddActivity
import com.fenverex.tour.ui.venue.VenueSelectionActivity
import com.fenverex.tour.util.FormatUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * One tour, given as "tourId": times, distance, places, route, category, notes and timr sync
 * state. Category and notes are changed here; times, mileages and places in TourEditActivity
 * and a place's venue in VenueSelectionActivity. (SetMileageActivity's change_tour_mileage also
 * sets the car's mileage, so it serves only the tour just started.) The tour
 * is read again on every resume, so changes made there show on return. button_next moves on to
 * the car's next tour.
 */
@AndroidEntryPoint
class TourDetailActivity : Hilt_TourDetailActivity(), CategoryAdapter.OnItemClickListener {

    private val logger = LoggerFactory.getLogger(TourDetailActivity::class.java)

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var ratingHandler: RatingHandler

    @Inject
    lateinit var tourService: TourService

    @Inject
    lateinit var categoryService: CategoryService

    @Inject
    lateinit var placeService: PlaceService

    @Inject
    lateinit var syncInfoService: SyncInfoService

    private var _binding: ActivityTourDetailBinding? = null
    /**
     * _binding is set in onCreate and never cleared here, so binding can be read in any later
     * callback, onDestroy included.
     */
    private val binding get() = _binding!!

    /**
     * Set only when the lookup in onCreate succeeds. Finishing inside onCreate goes straight to
     * onDestroy, which reads only binding, so the unset field is not reached.
     */
    private lateinit var tour: Tour
    private lateinit var categoryAdapter: CategoryAdapter

    /**
     * The car's tour driven after this one, shown by button_next; null for its latest tour.
     */
    private var nextTourId: Int? = null

    /**
     * Both launchers are registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity starts. The flag tells
     * onVenueResult which end of the tour the pick belongs to.
     */
    private val departureVenueLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onVenueResult(it, true) }
    private val arrivalVenueLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onVenueResult(it, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        // The binding is created before the tour lookup, so an early finish still leaves one for
        // onDestroy.
        _binding = ActivityTourDetailBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbar)
        ViewKt.consumeTopInsets(binding.toolbarBackground)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        // The map state saved under "mapState" in onSaveInstanceState is handed back here.
        binding.mapView.onCreate(savedInstanceState?.getBundle("mapState"))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is text_title.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        categoryAdapter = CategoryAdapter(this)
        binding.listCategories.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.listCategories.adapter = categoryAdapter

        val tourId = intent.getIntExtra("tourId", -1)
        val tour = tourService.getTourById(tourId)
        // Without a tour nothing can be shown, so the activity finishes; return keeps the rest of
        // onCreate from reading the unset field.
        if (tour == null) {
            logger.warn("Tour(id=$tourId) not in DB")
            finish()
            return
        }
        this.tour = tour

        binding.mapClickOverlay.setOnClickListener {
            startActivity(Intent(this, TourFullscreenMapActivity::class.java).putExtra("tourId", this.tour.id))
        }
        // The departure venue opens from any of its venue name, street, city and country lines,
        // while the arrival side uses its whole layout.
        val pickDepartureVenue = View.OnClickListener {
            // firstWayPoint can be null, for example for a tour added by hand. pickVenue then
            // sends -1, and VenueSelectionActivity shows no map.
            pickVenue(departureVenueLauncher, this.tour.departurePlace, this.tour.firstWayPoint)
        }
        binding.textDepartureVenueName.setOnClickListener(pickDepartureVenue)
        binding.textDepartureStreet.setOnClickListener(pickDepartureVenue)
        binding.textDepartureCity.setOnClickListener(pickDepartureVenue)
        binding.textDepartureCountry.setOnClickListener(pickDepartureVenue)
        binding.layoutArrival.setOnClickListener {
            pickVenue(arrivalVenueLauncher, this.tour.arrivalPlace, this.tour.lastWayPoint)
        }
        binding.buttonNext.setOnClickListener {
            // The next tour opens as a new screen and this one finishes, so the back stack does
            // not grow with each step. When nextTourId is null the click does nothing.
            nextTourId?.let {
                startActivity(Intent(this, TourDetailActivity::class.java).putExtra("tourId", it))
                finish()
            }
        }
        binding.buttonTimrSyncErrorRetry.setOnClickListener {
            // With no active sync info nothing is reset, but the status is still redrawn from
            // whatever activeSyncInfo now holds.
            this.tour.activeSyncInfo?.let { syncInfoService.resetSyncError(it) }
            bindSyncStatus()
        }

        // The rating prompt (irr_* views) shows when it is due and handles its own buttons.
        ratingHandler.bind(this, binding)
    }

    override fun onResume() {
        super.onResume()
        // The MapView's resume runs before bindTour, which may call showTourAsync on it.
        binding.mapView.onResume()
        tourService.refreshTour(tour)
        bindTour()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // bindTour on the next resume sets the note field from tour.notes. Without this save, text
        // typed before leaving would be replaced on return.
        saveNote()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapState = Bundle()
        // A separate bundle keeps the MapView's keys apart from the activity's own saved state.
        binding.mapView.onSaveInstanceState(mapState)
        outState.putBundle("mapState", mapState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Both items are added without a show-as-action flag, so they stay in the overflow menu.
        // Their ids start at Menu.FIRST.
        menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.tour_details_menu_edit)
        menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.tour_details_menu_delete)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            MENU_EDIT -> {
                // TourEditActivity stores its changes itself; this screen picks them up in its
                // next onResume.
                startActivity(Intent(this, TourEditActivity::class.java).putExtra("tourId", tour.id))
                true
            }
            MENU_DELETE -> {
                confirmDelete()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onCategorySelected(id: Int) {
        // An unknown id changes nothing. Otherwise the category is stored at once, and the toolbar
        // colour is updated here rather than waiting for the next bindTour.
        val category = categoryService.getCategoryById(id) ?: return
        tourService.changeCategory(tour, category)
        categoryAdapter.setSelectedCategoryId(id)
        binding.toolbarBackground.setBackgroundColor(category.color)
    }

    override fun onAddClicked() {
        startActivity(Intent(this, CategoryAddActivity::class.java))
    }

    /**
     * Rebuilds the views from the tour's current values on each resume. This is the only place
     * that sets the map, the category list and nextTourId.
     */
    private fun bindTour() {
        binding.textTitle.text = FormatUtils.getFormattedDateString(this, tour.getDepartureDate())
        binding.toolbarBackground.setBackgroundColor(tour.category.color)

        binding.textDistance.text = tour.getFormattedDistance()
        binding.textDuration.text = tour.getFormattedDuration()
        binding.textAverageSpeed.text = tour.getFormattedAverageSpeed()

        binding.textDepartureDatetime.text = formatDateTime(tour.getDepartureDate())
        binding.textDepartureMileage.text = tour.getFormattedDepartureMileage()
        binding.textDepartureVenueName.text = tour.getDepartureVenueName(this)
        // Street, city and country lines are hidden when they are empty, so a place without them
        // shows only its venue name.
        showPlaceLine(binding.textDepartureStreet, tour.departurePlace?.streetFull)
        showPlaceLine(binding.textDepartureCity, tour.departurePlace?.cityFull)
        showPlaceLine(binding.textDepartureCountry, tour.departurePlace?.country)

        binding.textArrivalDatetime.text = formatDateTime(tour.getArrivalDate())
        binding.textArrivalMileage.text = tour.getFormattedArrivalMileage()
        binding.textArrivalVenueName.text = tour.getArrivalVenueName(this)
        showPlaceLine(binding.textArrivalStreet, tour.arrivalPlace?.streetFull)
        showPlaceLine(binding.textArrivalCity, tour.arrivalPlace?.cityFull)
        showPlaceLine(binding.textArrivalCountry, tour.arrivalPlace?.country)

        // The destination once more, as the map's caption.
        binding.textVenueName.text = tour.getArrivalVenueName(this)
        showPlaceLine(binding.textStreet, tour.arrivalPlace?.streetFull)
        showPlaceLine(binding.textCity, tour.arrivalPlace?.cityFull)

        binding.containerInaccurateWaypoints.visibility = if (tour.inaccurateWaypoints) View.VISIBLE else View.GONE

        // A route needs two way points; a tour added by hand has none.
        if (tour.getWayPoints().size < 2) {
            binding.mapViewContainer.visibility = View.GONE
        } else {
            binding.mapViewContainer.visibility = View.VISIBLE
            binding.mapView.showTourAsync(tour, true, true, false)
        }

        // The tour's own category is listed even when archived.
        categoryAdapter.updateCategories(categoryService.getActiveCategories(tour.category.id), tour.category.id)
        binding.editNote.setText(tour.notes)
        bindSyncStatus()

        // Completed tours come newest first, so the later tour sits just before this one.
        val tours = tourService.getCompletedTours(tour.car)
        // Example: completed tours with ids [9, 7, 4] and this tour 7. indexOfFirst gives 1, minus
        // 1 gives 0, so the next tour is 9. For tour 9 the index is 0 and getOrNull(-1) is null. A
        // tour missing from the list gives -1, and getOrNull(-2) is null too.
        nextTourId = tours.getOrNull(tours.indexOfFirst { it.id == tour.id } - 1)?.id
        binding.buttonNext.visibility = if (nextTourId != null) View.VISIBLE else View.GONE
    }

    private fun bindSyncStatus() {
        val syncInfo = tour.activeSyncInfo
        // The section is hidden when no account is connected or the tour has no active sync info,
        // so the code below never sees a null syncInfo.
        if (!accountService.connected || syncInfo == null) {
            binding.timrSyncContainer.visibility = View.GONE
            return
        }
        binding.timrSyncContainer.visibility = View.VISIBLE
        val uploaded = syncInfo.uploaded
        // The branches are checked in order: an unsynced category wins over any status, and status
        // 1 without an upload time falls through to pending.
        binding.textTimrSyncStatus.text = when {
            !syncInfo.syncCategory -> getString(R.string.tour_details_sync_category_not_synced)
            // Status 2: a tour from before the link, left out of syncing.
            syncInfo.status == 2 -> getString(R.string.tour_details_sync_not_synced)
            syncInfo.status == 1 && uploaded != null -> getString(
                R.string.tour_details_sync_synced,
                DateUtils.formatDateTime(this, uploaded.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            )
            else -> getString(R.string.tour_details_sync_pending)
        }
        // The same rule that marks the tour red in the timeline.
        val error = syncInfo.syncCategory && syncInfo.status != 2 && syncInfo.error
        // The error text is set even while it is hidden, with a generic message when the sync info
        // carries none.
        binding.textTimrSyncError.text = syncInfo.errorText ?: getString(R.string.tour_sync_error_response)
        binding.textTimrSyncError.visibility = if (error) View.VISIBLE else View.GONE
        binding.buttonTimrSyncErrorRetry.visibility = if (error) View.VISIBLE else View.GONE
    }

    /**
     * Date and time are joined through the tour_details_date_time string, so their order and
     * separator come from the resource.
     */
    private fun formatDateTime(calendar: Calendar): String =
        getString(
            R.string.tour_details_date_time,
            FormatUtils.getFormattedDateString(this, calendar),
            FormatUtils.getFormattedTimeString(this, calendar)
        )

    /**
     * An empty line is hidden.
     */
    private fun showPlaceLine(view: TextView, text: String?) {
        view.text = text
        // Null and empty both hide the line; the text is still assigned, so a hidden view keeps no
        // stale value.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun saveNote() {
        val notes = binding.editNote.text?.toString() ?: ""
        // A deleted tour is not written again.
        if (!tour.deleted && notes != tour.notes) {
            // Comparing with tour.notes first means a pause with no edit writes nothing.
            tour.notes = notes
            tourService.updateTour(tour)
        }
    }

    private fun pickVenue(launcher: ActivityResultLauncher<Intent>, place: Place?, wayPoint: WayPoint?) {
        val intent = Intent(this, VenueSelectionActivity::class.java)
        // -1 stands for no way point or no place. The distance unit goes as its ordinal, so it is
        // read back through the same enum order.
        intent.putExtra("wayPoint", wayPoint?.id ?: -1)
        intent.putExtra("placeId", place?.id ?: -1)
        intent.putExtra("distanceUnit", tour.car.distanceUnit.ordinal)
        launcher.launch(intent)
    }

    /**
     * VenueSelectionActivity stores the place before it returns its id. onResume then shows it.
     */
    private fun onVenueResult(result: ActivityResult, departure: Boolean) {
        // A cancelled pick leaves the tour unchanged.
        if (result.resultCode != RESULT_OK) {
            return
        }
        // A missing extra becomes -1, and an id with no stored place also returns here.
        val place = placeService.getPlaceById(result.data?.getIntExtra("placeId", -1) ?: -1) ?: return
        if (departure) {
            // The service gets the activity because linking the neighbouring tour's place may show
            // a dialog.
            tourService.setDeparturePlaceFromSelection(this, tour, place)
        } else {
            tourService.setArrivalPlaceFromSelection(this, tour, place)
        }
        tourService.updateTour(tour)
    }

    /**
     * TourService.deleteTour rolls the car's mileage back when this is its latest tour.
     */
    private fun confirmDelete() {
        AlertDialog.Builder(this)
            .setTitle(R.string.tour_details_delete_title)
            .setMessage(R.string.tour_details_delete_message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.tour_details_delete_confirm) { _, _ ->
                tourService.deleteTour(tour)
                // The screen closes after the delete. The pause that follows still calls saveNote,
                // which checks tour.deleted.
                finish()
            }
            .show()
    }

    companion object {
        private const val MENU_EDIT = Menu.FIRST
        private const val MENU_DELETE = Menu.FIRST + 1
    }
}
