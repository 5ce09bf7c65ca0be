package com.fenverex.tour.ui.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.fenverex.tour.R
import com.fenverex.tour.data.model.DistanceUnit
import com.fenverex.tour.data.model.Place
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.PlaceService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.ActivityTourEditBinding
import com.fenverex.tour.databinding.LayoutEditTourBinding
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.ui.venue.VenueSelectionActivity
import com.fenverex.tour.ui.viewelements.MileagePickerDialog
import com.fenverex.tour.ui.viewelements.TourDateTimeButton
import com.fenverex.tour.util.FormatUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Id of the save item that TourEditActivity and TourAddActivity add to their toolbar.
 */
internal const val MENU_SAVE = Menu.FIRST

/**
 * As when a tour is completed or deleted, the car's latest tour decides the car's mileage: a saved
 * tour that is the car's latest moves the car to its arrival mileage.
 */
internal fun carFollowsLatestTour(tourService: TourService, carService: CarService, tour: Tour) {
    if (tourService.getLastTour(tour.car)?.id == tour.id) {
        tour.car.mileage = tour.arrivalMileage
        carService.updateCar(tour.car)
    }
}

/**
 * Edits the times, mileages and places of the tour given as "tourId". Nothing is written before
 * save, except a picked place, which VenueSelectionActivity stores and which is linked to the
 * neighbouring tour at once.
 */
@AndroidEntryPoint
class TourEditActivity : Hilt_TourEditActivity() {

    private val logger = LoggerFactory.getLogger(TourEditActivity::class.java)

    @Inject
    lateinit var tourService: TourService

    @Inject
    lateinit var carService: CarService

    @Inject
    lateinit var placeService: PlaceService

    private var _binding: ActivityTourEditBinding? = null
    private val binding get() = _binding!!

    private lateinit var tour: Tour
    private lateinit var form: EditTourForm

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityTourEditBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.tour_edit_title)

        // The form registers its venue pickers, which is only allowed before the activity starts.
        form = EditTourForm(this, binding.editTourLayout, placeService) { departure, place ->
            // The neighbouring tour's place may be linked through a dialog, so this runs while the
            // screen is still open rather than on save.
            if (departure) {
                tourService.setDeparturePlaceFromSelection(this, tour, place)
            } else {
                tourService.setArrivalPlaceFromSelection(this, tour, place)
            }
        }

        val tourId = intent.getIntExtra("tourId", -1)
        val tour = tourService.getTourById(tourId)
        if (tour == null) {
            logger.warn("Tour(id=$tourId) not in DB")
            finish()
            return
        }
        this.tour = tour

        form.fill(
            tour.car.distanceUnit,
            tour.getDepartureDate(),
            tour.getArrivalDate(),
            tour.departureMileage,
            tour.arrivalMileage,
            tour.departurePlace,
            tour.arrivalPlace,
            tour.firstWayPoint?.id ?: -1,
            tour.lastWayPoint?.id ?: -1
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        form.addSaveItem(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        form.onOptionsItemSelected(item, ::save) || super.onOptionsItemSelected(item)

    private fun save() {
        if (!form.validate()) {
            return
        }
        val departureDate = form.departureDate
        val arrivalDate = form.arrivalDate
        val mileageOrTimeChanged = departureDate.timeInMillis != tour.getDepartureDate().timeInMillis
                || arrivalDate.timeInMillis != tour.getArrivalDate().timeInMillis
                || form.departureMileage != tour.departureMileage
                || form.arrivalMileage != tour.arrivalMileage

        tour.setDepartureDate(departureDate)
        tour.setArrivalDate(arrivalDate)
        tour.departureMileage = form.departureMileage
        // The arrival mileage is derived from departure plus distance, so the distance carries it.
        tour.distance = form.arrivalMileage - form.departureMileage
        tour.departurePlace = form.departurePlace
        tour.arrivalPlace = form.arrivalPlace
        tourService.updateTour(tour, mileageOrTimeChanged)

        carFollowsLatestTour(tourService, carService, tour)
        finish()
    }
}

/**
 * The times, mileages and places of layout_edit_tour, shared by TourAddActivity and
 * TourEditActivity. Mileages are kept in meters and shown in the car's unit; places are picked in
 * VenueSelectionActivity. It registers its venue pickers, so it must be created in onCreate.
 */
internal class EditTourForm(
    private val activity: AppCompatActivity,
    private val binding: LayoutEditTourBinding,
    private val placeService: PlaceService,
    private val onPlaceSelected: (departure: Boolean, place: Place) -> Unit = { _, _ -> },
) : MileagePickerDialog.OnMileagePickedListener, TourDateTimeButton.OnDateChangedListener {

    private var distanceUnit = DistanceUnit.KILOMETERS
    private var departureWayPointId = -1
    private var arrivalWayPointId = -1

    var departureMileage = 0
        private set
    var arrivalMileage = 0
        private set
    var departurePlace: Place? = null
        private set
    var arrivalPlace: Place? = null
        private set

    /**
     * The buttons' live calendars: the pickers change them in place.
     */
    val departureDate: Calendar get() = binding.datetimeButtonDeparture.getCalendar()
    val arrivalDate: Calendar get() = binding.datetimeButtonArrival.getCalendar()

    private val departureVenueLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onVenueResult(it, true) }
    private val arrivalVenueLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onVenueResult(it, false) }

    /** The save item both screens put on their toolbar. */
    fun addSaveItem(menu: Menu) {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.tour_edit_save)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /** Up and save, the toolbar items both screens handle; false for any other item. */
    fun onOptionsItemSelected(item: MenuItem, save: () -> Unit): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity.onBackPressed()
            MENU_SAVE -> save()
            else -> return false
        }
        return true
    }

    init {
        binding.textErrorArrivalTime.setText(R.string.tour_edit_error_arrival_time)
        binding.textErrorArrivalMileage.setText(R.string.tour_edit_error_arrival_mileage)
        binding.textErrorArrivalTime.visibility = View.GONE
        binding.textErrorArrivalMileage.visibility = View.GONE

        binding.datetimeButtonDeparture.addOnDateChangedListener(this)
        binding.datetimeButtonArrival.addOnDateChangedListener(this)

        binding.textDepartureMileage.setOnClickListener {
            MileagePickerDialog.show(activity, REQUEST_DEPARTURE, this, departureMileage, distanceUnit)
        }
        binding.textArrivalMileage.setOnClickListener {
            MileagePickerDialog.show(activity, REQUEST_ARRIVAL, this, arrivalMileage, distanceUnit)
        }
        binding.layoutVenueDeparture.setOnClickListener {
            pickVenue(departureVenueLauncher, departurePlace, departureWayPointId)
        }
        binding.layoutVenueArrival.setOnClickListener {
            pickVenue(arrivalVenueLauncher, arrivalPlace, arrivalWayPointId)
        }
    }

    /**
     * The calendars are handed to the buttons, which change them in place. A way point id of -1
     * means none: VenueSelectionActivity then shows no map.
     */
    fun fill(
        distanceUnit: DistanceUnit,
        departureDate: Calendar,
        arrivalDate: Calendar,
        departureMileage: Int,
        arrivalMileage: Int,
        departurePlace: Place?,
        arrivalPlace: Place?,
        departureWayPointId: Int = -1,
        arrivalWayPointId: Int = -1,
    ) {
        this.distanceUnit = distanceUnit
        this.departureMileage = departureMileage
        this.arrivalMileage = arrivalMileage
        this.departurePlace = departurePlace
        this.arrivalPlace = arrivalPlace
        this.departureWayPointId = departureWayPointId
        this.arrivalWayPointId = arrivalWayPointId

        binding.datetimeButtonDeparture.setDate(departureDate, false)
        binding.datetimeButtonArrival.setDate(arrivalDate, false)
        showMileages()
        showPlaces()
    }

    /**
     * Shows an error under each arrival value that does not come after its departure value.
     */
    fun validate(): Boolean {
        val timeValid = !arrivalDate.before(departureDate)
        val mileageValid = arrivalMileage > departureMileage
        binding.textErrorArrivalTime.visibility = if (timeValid) View.GONE else View.VISIBLE
        binding.textErrorArrivalMileage.visibility = if (mileageValid) View.GONE else View.VISIBLE
        return timeValid && mileageValid
    }

    override fun onMileagePicked(requestId: Int, meters: Int) {
        if (requestId == REQUEST_DEPARTURE) {
            departureMileage = meters
        } else {
            arrivalMileage = meters
        }
        showMileages()
        validate()
    }

    override fun onDateChanged(calendar: Calendar) {
        validate()
    }

    private fun showMileages() {
        binding.textDepartureMileage.text = FormatUtils.getFormattedMileage(departureMileage.toDouble(), distanceUnit)
        binding.textArrivalMileage.text = FormatUtils.getFormattedMileage(arrivalMileage.toDouble(), distanceUnit)
    }

    private fun showPlaces() {
        FormatUtils.formatVenueText(binding.textVenueDeparture, departurePlace)
        FormatUtils.formatVenueText(binding.textVenueArrival, arrivalPlace)
    }

    private fun pickVenue(launcher: ActivityResultLauncher<Intent>, place: Place?, wayPointId: Int) {
        val intent = Intent(activity, VenueSelectionActivity::class.java)
        intent.putExtra("wayPoint", wayPointId)
        // A place not stored yet (id 0) is not found there, and a new one is made.
        intent.putExtra("placeId", place?.id ?: -1)
        intent.putExtra("distanceUnit", distanceUnit.ordinal)
        launcher.launch(intent)
    }

    /**
     * VenueSelectionActivity stores the place before it returns its id.
     */
    private fun onVenueResult(result: ActivityResult, departure: Boolean) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val place = placeService.getPlaceById(result.data?.getIntExtra("placeId", -1) ?: -1) ?: return
        if (departure) {
            departurePlace = place
        } else {
            arrivalPlace = place
        }
        showPlaces()
        onPlaceSelected(departure, place)
    }

    companion object {
        private const val REQUEST_DEPARTURE = 1
        private const val REQUEST_ARRIVAL = 2
    }
}
