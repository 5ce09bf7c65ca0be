/*
 * Shows one tour's route on a full-screen map view, with the tour's departure date as the toolbar
 * title. onCreate restores the map from the nested "mapState" bundle, loads the tour by its
 * "tourId" extra and hands it to the map. Each later lifecycle callback is forwarded to the map
 * view, and onSaveInstanceState writes the map's state back under the same key.
 */
package com.fenverex.tour.ui.details

import android.os.Bundle
import android.view.MenuItem
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.ActivityTourFullscreenMapBinding
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.util.FormatUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * The route of the tour given as "tourId" on the whole screen, with start and end markers.
 */
@AndroidEntryPoint
class TourFullscreenMapActivity : Hilt_TourFullscreenMapActivity() {

    private val logger = LoggerFactory.getLogger(TourFullscreenMapActivity::class.java)

    @Inject
    lateinit var tourService: TourService

    private var _binding: ActivityTourFullscreenMapBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge drawing is set before super.onCreate; the toolbar then takes the top system
        // inset and the window root the bottom one.
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityTourFullscreenMapBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbar)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The map state saved under "mapState" in onSaveInstanceState is handed back here.
        binding.mapView.onCreate(savedInstanceState?.getBundle("mapState"))

        // A missing extra yields -1, which is passed to the service like any other id; a null
        // result is handled just below.
        val tourId = intent.getIntExtra("tourId", -1)
        val tour = tourService.getTourById(tourId)
        if (tour == null) {
            logger.warn("Tour(id=$tourId) not in DB")
            // The binding is already set here, so onDestroy, which still follows finish(), can
            // forward to the map view without failing on the !! getter.
            finish()
            return
        }
        supportActionBar?.title = FormatUtils.getFormattedDateString(this, tour.getDepartureDate())

        binding.mapView.showTourAsync(tour, true, true, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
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
        // The map writes into its own bundle, nested under one key, so its keys can't clash with
        // the activity's own saved state.
        val mapState = Bundle()
        binding.mapView.onSaveInstanceState(mapState)
        outState.putBundle("mapState", mapState)
    }
}
