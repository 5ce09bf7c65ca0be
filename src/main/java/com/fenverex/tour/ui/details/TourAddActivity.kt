package com.fenverex.tour.ui.details

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.tour.R
import com.fenverex.tour.analytic.AnalyticsService
import com.fenverex.tour.data.model.Car
import com.fenverex.tour.data.model.Category
import com.fenverex.tour.data.model.Place
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.CategoryService
import com.fenverex.tour.data.service.PlaceService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.ActivityTourAddBinding
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.ui.preference.CategoryAddActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**
 * Adds a tour by hand. Opened from a gap of the timeline, it gets the ids of the tours on either
 * side ("tourEarlier", "tourLater") and starts out filling the gap between them.
 */
@AndroidEntryPoint
class TourAddActivity : Hilt_TourAddActivity(), CategoryAdapter.OnItemClickListener {

    @Inject
    lateinit var tourService: TourService

    @Inject
    lateinit var categoryService: CategoryService

    @Inject
    lateinit var placeService: PlaceService

    @Inject
    lateinit var carService: CarService

    private var _binding: ActivityTourAddBinding? = null
    private val binding get() = _binding!!

    private lateinit var form: EditTourForm
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var car: Car
    private var category: Category? = null
    private var fillGap = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityTourAddBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.tour_add_title)

        form = EditTourForm(this, binding.editTourLayout, placeService)

        // A gap's later side is a tour, or -1 for a running recording that has no tour yet; then,
        // as without extras, the gap ends now at the car's mileage. 0 or no extra finds no tour.
        val earlierTour = tourService.getTourById(intent.getIntExtra("tourEarlier", 0))
        val laterTour = tourService.getTourById(intent.getIntExtra("tourLater", 0))
        fillGap = earlierTour != null
        car = earlierTour?.car ?: carService.selectedCar

        // The neighbours' venues are taken over in new places, so no place row is shared.
        form.fill(
            car.distanceUnit,
            earlierTour?.getArrivalDate() ?: Calendar.getInstance(),
            laterTour?.getDepartureDate() ?: Calendar.getInstance(),
            earlierTour?.arrivalMileage ?: car.mileage,
            laterTour?.departureMileage ?: car.mileage,
            earlierTour?.arrivalPlace?.venue?.let { Place().apply { venue = it } },
            laterTour?.departurePlace?.venue?.let { Place().apply { venue = it } }
        )

        category = categoryService.getDefaultCategory()
        categoryAdapter = CategoryAdapter(this)
        binding.listCategories.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.listCategories.adapter = categoryAdapter
    }

    override fun onResume() {
        super.onResume()
        // Reloaded here, so a category added in CategoryAddActivity shows on return.
        categoryAdapter.updateCategories(categoryService.getActiveCategories(category?.id), category?.id ?: 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        form.addSaveItem(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        form.onOptionsItemSelected(item, ::save) || super.onOptionsItemSelected(item)

    override fun onCategorySelected(id: Int) {
        category = categoryService.getCategoryById(id)
        categoryAdapter.setSelectedCategoryId(id)
    }

    override fun onAddClicked() {
        startActivity(Intent(this, CategoryAddActivity::class.java))
    }

    private fun save() {
        if (!form.validate()) {
            return
        }
        val tour = Tour()
        tour.car = car
        tour.setDepartureDate(form.departureDate)
        tour.setArrivalDate(form.arrivalDate)
        tour.departureMileage = form.departureMileage
        tour.distance = form.arrivalMileage - form.departureMileage
        tour.category = category!!
        tour.notes = binding.editNote.text?.toString() ?: ""
        tourService.createTour(tour)

        // TourDao.create inserts a tour's places as new rows, but a place picked in
        // VenueSelectionActivity is stored already. The places are therefore attached by an
        // update, which inserts only those not stored yet.
        if (form.departurePlace != null || form.arrivalPlace != null) {
            tour.departurePlace = form.departurePlace
            tour.arrivalPlace = form.arrivalPlace
            tourService.updateTour(tour)
        }
        AnalyticsService.createTour(this, tour, false, fillGap)

        carFollowsLatestTour(tourService, carService, tour)
        finish()
    }
}
