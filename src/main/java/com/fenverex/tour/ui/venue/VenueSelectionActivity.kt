/*
 * Lets the user choose a venue for a place, optionally near a waypoint, from two lists: local
 * venues and remote locations from the tour server. onCreate resolves the waypoint and place from
 * intent IDs, sets up both lists and the map, then calls loadVenues. Every search text change or
 * submit runs loadVenues again. loadVenues fills the local list at once and, when a waypoint
 * exists, starts one remote lookup, cancelling the previous one stored in foursquareSearchQuery.
 * Picking an entry stores it on the place and returns the place id with RESULT_OK. The custom
 * entry opens VenueEditActivity, and an OK result from there is passed straight back. Lifecycle
 * calls are forwarded to the map view, whose state is saved under "mapState".
 */
package com.fenverex.tour.ui.venue

import com.google.android.gms.maps.GoogleMap
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.tour.R
import com.fenverex.tour.api.tour.TourServerApi
import com.fenverex.tour.api.tour.model.FindLocationResponse
import com.fenverex.tour.api.tour.model.Location
import com.fenverex.tour.data.DatabaseHelper
import com.fenverex.tour.data.VenueDistanceToGeoHashComparator
import com.fenverex.tour.data.model.DistanceUnit
import com.fenverex.tour.data.model.Place
import com.fenverex.tour.data.model.Venue
import com.fenverex.tour.data.model.WayPoint
import com.fenverex.tour.data.service.PlaceService
import com.fenverex.tour.data.service.VenueService
import com.fenverex.tour.databinding.ActivityVenueSelectionBinding
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.ui.viewelements.TourMapView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class VenueSelectionActivity : Hilt_VenueSelectionActivity(),
    VenueAdapter.VenueClickedListener,
    LocationAdapter.LocationClickedListener,
    TourMapView.OnTourMapReadyListener,
    SearchView.OnQueryTextListener {

    private var _binding: ActivityVenueSelectionBinding? = null

    @Inject
    lateinit var venueService: VenueService

    @Inject
    lateinit var placeService: PlaceService

    private lateinit var venueAdapter: VenueAdapter
    private lateinit var locationAdapter: LocationAdapter

    /**
     * Holds the in-flight remote lookup so a newer query can cancel it. A finishing callback resets
     * it to null, except a failure callback whose call is no longer the stored one.
     */
    private var foursquareSearchQuery: Call<FindLocationResponse>? = null

    /**
     * Null when the "wayPoint" extra is missing (default -1) or matches no row. In that case the
     * map is hidden and no remote lookup runs.
     */
    private var waypoint: WayPoint? = null
    /**
     * Set in onCreate, either loaded by "placeId" or created fresh.
     */
    private lateinit var place: Place

    private val binding: ActivityVenueSelectionBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityVenueSelectionBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        // Restores the bundle that onSaveInstanceState nests under "mapState"; it is null on a
        // first launch.
        binding.mapView.onCreate(savedInstanceState?.getBundle("mapState"))
        binding.mapView.setOnTourMapReadyListener(this)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        waypoint = DatabaseHelper.getWayPointDao().queryForId(intent.getIntExtra("wayPoint", -1))
        if (waypoint == null) {
            binding.mapView.visibility = View.GONE
        }

        // A missing or unknown id gives a new Place, whose geoHash is copied from the waypoint
        // only when there is one.
        place = placeService.getPlaceById(
            intent.getIntExtra(
                "placeId",
                -1
            )
        ) ?: Place().apply {
            waypoint?.let { geoHash = it.toGeoHash() }
        }

        // The extra is an ordinal index into DistanceUnit.values() and must be in range; when
        // absent it defaults to KILOMETERS.
        val unit = DistanceUnit.values()[this.getIntent().getIntExtra(
            "distanceUnit",
            DistanceUnit.KILOMETERS.ordinal
        )]

        // Both adapters get the waypoint's geohash, or null without a waypoint.
        venueAdapter = VenueAdapter(unit, waypoint?.toGeoHash(), this)
        locationAdapter = LocationAdapter(unit, waypoint?.toGeoHash(), this)

        binding.listVenues.isFocusable = false
        binding.listVenues.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.listVenues.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.listVenues.adapter = venueAdapter

        binding.listFoursquare.isFocusable = false
        binding.listFoursquare.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.listFoursquare.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.listFoursquare.adapter = locationAdapter

        binding.textVenueCustomAddress.text = place.getVenueName(this)
        binding.textVenueCustomCity.text = place.cityFull
        binding.textVenueCustomStreet.text = place.streetFull

        // Request code 1 is what onActivityResult matches. wayPointId is sent as 0 when there is
        // no waypoint.
        binding.layoutVenueCustom.setOnClickListener { view ->
            val intent = Intent(this, VenueEditActivity::class.java)
            intent.putExtra("placeId", place.id)
            intent.putExtra("wayPointId", waypoint?.id ?: 0)
            this@VenueSelectionActivity.startActivityForResult(intent, 1)
        }

        loadVenues()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        (menu.findItem(R.id.action_search).actionView as SearchView).run {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setOnQueryTextListener(this@VenueSelectionActivity)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Up behaves exactly like the back button.
                this.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * A marker is placed only when a waypoint exists.
     */
    override fun onTourMapReady(googleMap: GoogleMap) {
        waypoint?.let {
            binding.mapView.addMarker(it.toLocation())
        }
        googleMap.uiSettings.setMapToolbarEnabled(false)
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

    /**
     * The map view writes into its own bundle, stored under the key onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapState = Bundle()
        binding.mapView.onSaveInstanceState(mapState)
        outState.putBundle("mapState", mapState)
    }

    /**
     * Load venue suggestions.
     * First load venues from local database.
     * Then, if a waypoint is set, load venues from Foursquare based on location,
     * leaving out those that match a venue from the local database.
     */
    @Synchronized
    private fun loadVenues(searchQuery: String? = null) {
        // Local copy so the null check smart-casts for the rest of the method.
        val wayPoint = this.waypoint
        if (wayPoint == null) {
            // Without a waypoint, popular venues matching the query are shown, minus the place's
            // current venue, and the remote section is hidden.
            val venues =
                venueService.getPopularVenues(searchQuery).filter { it != place.venue }
            updateVenueList(R.string.venue_selection_location_unknown, venues)
            binding.foursquareListContainer.visibility = View.GONE
        } else {
            val geoHash = wayPoint.toGeoHash()
            // Kept unfiltered because the remote filter below compares against every nearby venue,
            // including those dropped from the local list.
            val nearbyVenues = venueService.getUsedNearbyVenues(geoHash, searchQuery)
            // Sorted nearest first. Without search text, only venues closer than 1500 remain. With
            // text, the distance limit is dropped. Example: with no query, venues at 1400 and 1600
            // keep only the first; with the query "cafe", both stay.
            val venues =
                nearbyVenues.sortedWith(VenueDistanceToGeoHashComparator(geoHash))
                    .filter { it != place.venue && (!searchQuery.isNullOrEmpty() || it.getDistanceTo(geoHash) < 1500f) }
            updateVenueList(R.string.venue_selection_location_known, venues)

            // The remote list is hidden, not removed, and a progress view shows until a callback
            // arrives.
            binding.foursquareListContainer.visibility = View.VISIBLE
            binding.listFoursquare.visibility = View.INVISIBLE
            binding.progressView.visibility = View.VISIBLE
            binding.errorFoursquare.visibility = View.GONE

            // A cancelled call fails with isCanceled set, so its callback shows no error and
            // leaves the progress view to the newer call.
            foursquareSearchQuery?.cancel()

            foursquareSearchQuery =
                TourServerApi.instance.findLocations(
                    "foursquare", "${wayPoint.latitude},${wayPoint.longitude}", searchQuery
                ).apply {
                    this.enqueue(object : Callback<FindLocationResponse> {
                        override fun onFailure(call: Call<FindLocationResponse>, t: Throwable) {
                            if (!call.isCanceled) {
                                binding.errorFoursquare.text = getString(R.string.venue_selection_foursquare_error)
                                binding.errorFoursquare.visibility = View.VISIBLE
                                binding.progressView.visibility = View.GONE
                            }
                            // The identity check keeps a late failure of a replaced call from
                            // clearing the reference to the newer one.
                            if (foursquareSearchQuery === call) {
                                foursquareSearchQuery = null
                            }
                        }

                        override fun onResponse(
                            call: Call<FindLocationResponse>,
                            response: Response<FindLocationResponse>,
                        ) {
                            if (response.isSuccessful) {
                                // A successful response with no body is treated as an empty list.
                                val locations =
                                    response.body()?.locations ?: emptyList()
                                // Drops locations matching the place's current venue or any nearby
                                // local venue. Without search text, it also drops those at
                                // distance 1500 or more. Example: with no query, a location at 900
                                // that matches no venue stays, and one at 1500 is dropped.
                                val filteredLocations = locations.filter {
                                    (place.venue == null || !it.matchesVenue(place.venue!!))
                                            && !nearbyVenues.any { v -> it.matchesVenue(v) }
                                            && (!searchQuery.isNullOrEmpty() || it.distance < 1500L)
                                }
                                locationAdapter.updateList(filteredLocations)
                                if (!filteredLocations.isEmpty()) {
                                    binding.listFoursquare.visibility = View.VISIBLE
                                } else {
                                    // While searching, the empty message names the source and the
                                    // query; otherwise both arguments are blank.
                                    val error = if (!searchQuery.isNullOrEmpty()) {
                                        getString(
                                            R.string.venue_selection_foursquare_nodata,
                                            getString(R.string.venue_selection_location_foursquare),
                                            searchQuery
                                        )
                                    } else {
                                        getString(R.string.venue_selection_foursquare_nodata, "", "")
                                    }
                                    binding.errorFoursquare.text = error
                                    binding.errorFoursquare.visibility = View.VISIBLE
                                }
                            } else {
                                binding.errorFoursquare.text = getString(R.string.venue_selection_foursquare_error)
                                binding.errorFoursquare.visibility = View.VISIBLE
                            }
                            // Reached on every response, whether it succeeded, was empty or
                            // failed.
                            binding.progressView.visibility = View.GONE
                            foursquareSearchQuery = null
                        }
                    })
                }
        }
    }

    override fun onVenueClicked(venue: Venue) {
        selectVenue(venue)
    }

    override fun onLocationClicked(location: Location) {
        selectVenue(location.toVenue())
    }

    /**
     * Writes the venue to the place before finishing, so the caller receives the updated place's
     * id.
     */
    private fun selectVenue(venue: Venue) {
        placeService.setVenue(place, venue, true)
        val resultIntent = Intent()
        resultIntent.putExtra("placeId", place.id)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Request 1 is the edit screen. Its OK result is forwarded unchanged and this screen closes,
     * while any other result keeps the selection open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data)
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The caller picks the header text. The whole local section is hidden when the list is empty.
     */
    private fun updateVenueList(headerResId: Int, venues: List<Venue>) {
        binding.textVenueSelectionHeader.setText(headerResId)
        venueAdapter.updateList(venues)
        binding.venueListContainer.visibility = if (!venues.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Returning false leaves SearchView its default submit handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        loadVenues(query)
        return false
    }

    /**
     * Runs on every keystroke, so each change cancels the previous remote lookup and starts a new
     * one.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        loadVenues(newText)
        return false
    }

    companion object
}
