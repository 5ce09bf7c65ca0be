/*
 * Edits the address of the venue attached to a place and stores it through PlaceService. onCreate
 * resolves the place from the placeId extra, or builds one from the waypoint's geohash, and
 * ensures it has a venue. It then fills the form on first start and sets up the map and country
 * list. Save copies the form into the venue, persists the place and returns its id. Back compares
 * the form with the venue and asks before discarding. When a venue is used more than once,
 * disconnect swaps in a field-by-field copy so later edits apply to this place only.
 */
package com.fenverex.tour.ui.venue;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.fenverex.tour.R;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.model.Place;
import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.data.service.PlaceService;
import com.fenverex.tour.data.service.VenueService;
import com.fenverex.tour.databinding.ActivityVenueEditBinding;
import com.fenverex.tour.extensions.android.AppCompatActivityKt;
import com.fenverex.tour.extensions.android.SystemBarIconStyle;
import com.fenverex.tour.extensions.android.ViewKt;
import com.fenverex.tour.ui.viewelements.TourMapView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@AndroidEntryPoint
public class VenueEditActivity extends Hilt_VenueEditActivity implements TourMapView.OnTourMapReadyListener {

    @Inject
    PlaceService placeService;

    @Inject
    VenueService venueService;

    private ActivityVenueEditBinding binding;

    /**
     * Never null after onCreate and always given a venue there; later methods read
     * place.getVenue() without checks.
     */
    private Place place;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK);
        super.onCreate(savedInstanceState);

        binding = ActivityVenueEditBinding.inflate(getLayoutInflater());
        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar);
        ViewKt.consumeBottomInsets(getWindow().getDecorView());

        setContentView(binding.getRoot());

        // Restores map state from the "mapState" bundle written in onSaveInstanceState. The
        // MapView lifecycle calls are forwarded from each matching activity callback below.
        binding.mapView.onCreate(savedInstanceState != null ? savedInstanceState.getBundle("mapState") : null);
        binding.mapView.setOnTourMapReadyListener(this);

        setSupportActionBar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.close);
        }

        // Both ids default to -1 when the extra is missing. The null checks below cover ids that
        // match nothing.
        WayPoint wayPoint = DatabaseHelper.getWayPointDao().queryForId(getIntent().getIntExtra("wayPointId", -1));
        place = placeService.getPlaceById(getIntent().getIntExtra("placeId", -1));

        // Without a stored place, a new one is created, positioned at the waypoint's geohash when
        // a waypoint was found.
        if (place == null) {
            place = new Place();
            if (wayPoint != null)
                place.setGeoHash(wayPoint.toGeoHash());
        }

        // A place lacking a venue gets one derived from itself. If that venue has no location, the
        // country defaults to the device locale's country name.
        if (place.getVenue() == null) {
            place.setVenue(place.toVenue());
            if (place.getVenue().getLocation() == null)
                place.getVenue().setCountry(Locale.getDefault().getDisplayCountry());
        }

        Location location = place.getVenue().getLocation();
        // With no location there is nothing to mark, so the map is hidden; onTourMapReady likewise
        // skips the marker.
        if (location == null) {
            binding.mapView.setVisibility(View.GONE);
        }

        // The usage count drives three views: the overlay shows from one use, the text uses a
        // plural form, and disconnect shows from two uses. For example, a count of 1 shows the
        // overlay but no button.
        int venueUsedCount = (int) venueService.getVenueUsedCount(place.getVenue());

        binding.overlayMap.setVisibility(venueUsedCount > 0 ? View.VISIBLE : View.GONE);

        binding.textVenueUsedCount.setText(getResources().getQuantityString(R.plurals.number_of_usages, venueUsedCount, venueUsedCount));

        binding.buttonDisconnect.setVisibility(venueUsedCount > 1 ? View.VISIBLE : View.GONE);

        // Fields are filled only on first creation, so text restored after recreation is not
        // overwritten.
        if (savedInstanceState == null) {
            binding.editAddress.setText(place.getVenue().getName());
            binding.editStreet.setText(place.getVenue().getStreet());
            binding.editStreetNr.setText(place.getVenue().getStreetNumber());
            binding.editCityNr.setText(place.getVenue().getCityNumber());
            binding.editCity.setText(place.getVenue().getCity());
            binding.autocompleteTextCountry.setText(place.getVenue().getCountry());
        }

        // Holds each ISO country's name in the default locale, sorted alphabetically, as
        // suggestions for the country field.
        List<String> countries = new ArrayList<>();
        for (String country : Locale.getISOCountries()) {
            Locale locale = new Locale("", country);
            countries.add(locale.getDisplayCountry());
        }
        Collections.sort(countries);

        binding.autocompleteTextCountry.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, countries));

        binding.buttonDisconnect.setOnClickListener(v -> {
            // The button hides after one use, since the place then holds its own copy of the
            // venue.
            disconnectVenue();
            binding.buttonDisconnect.setVisibility(View.GONE);
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_venue, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar close icon goes through onBackPressed, so unsaved edits still trigger the
        // discard prompt.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if (id == R.id.action_save) {
            // The venue is saved first, then the place id is read and returned to the caller with
            // RESULT_OK.
            saveVenue();
            setResult(RESULT_OK, new Intent().putExtra("placeId", place.getId()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle mapViewBundle = new Bundle();
        binding.mapView.onSaveInstanceState(mapViewBundle);
        // This key must match the one read in onCreate.
        outState.putBundle("mapState", mapViewBundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    public void onBackPressed() {
        // Each form field is compared with the stored venue value. Any difference shows a prompt:
        // OK only closes the dialog and keeps editing, while Discard finishes without saving.
        if (!nullSafeEquals(binding.editAddress.getText().toString(), place.getVenue().getName()) ||
                !nullSafeEquals(binding.editStreet.getText().toString(), place.getVenue().getStreet()) ||
                !nullSafeEquals(binding.editStreetNr.getText().toString(), place.getVenue().getStreetNumber()) ||
                !nullSafeEquals(binding.editCityNr.getText().toString(), place.getVenue().getCityNumber()) ||
                !nullSafeEquals(binding.editCity.getText().toString(), place.getVenue().getCity()) ||
                !nullSafeEquals(binding.autocompleteTextCountry.getText().toString(), place.getVenue().getCountry())) {
            new AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_discard_changes))
                .setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> dialog.dismiss())
                .setNegativeButton(getString(R.string.btn_discard), (dialog, which) -> finish())
                .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Copies the address, position, icon, visibility and source fields into a new Venue and
     * assigns it to this place. The previously shared venue object is left as it was. Nothing is
     * stored until the user saves.
     */
    private void disconnectVenue() {
        Venue venue = new Venue();
        venue.setCity(place.getVenue().getCity());
        venue.setCountry(place.getVenue().getCountry());
        venue.setCityNumber(place.getVenue().getCityNumber());
        venue.setStreetNumber(place.getVenue().getStreetNumber());
        venue.setStreet(place.getVenue().getStreet());
        venue.setName(place.getVenue().getName());
        venue.setGeoHash(place.getVenue().getGeoHash());
        venue.setHidden(place.getVenue().getHidden());
        venue.setIconUrl(place.getVenue().getIconUrl());
        venue.setLatitude(place.getVenue().getLatitude());
        venue.setLongitude(place.getVenue().getLongitude());

        venue.setSource(place.getVenue().getSource());
        venue.setSourceReference(place.getVenue().getSourceReference());
        venue.setSourceVersion(place.getVenue().getSourceVersion());

        place.setVenue(venue);

        binding.textVenueUsedCount.setVisibility(View.GONE);
    }

    /**
     * Null counts as equal to an empty or blank string, because an empty field yields "" while a
     * venue value may be null. For example, (null, "  ") is true, but ("a ", "a") is false, since
     * two non-null values are compared exactly.
     */
    private boolean nullSafeEquals(String value, String value2) {
        if (value == null && value2 == null) {
            return true;
        }

        if (value == null) {
            return value2.trim().isEmpty();
        }

        if (value2 == null) {
            return value.trim().isEmpty();
        }

        return value.equals(value2);
    }

    /**
     * Name, street, number, city and city number are trimmed before storing, while the country is
     * taken as typed. The place is then handed to createOrUpdatePlace.
     */
    private void saveVenue() {

        place.getVenue().setName(binding.editAddress.getText().toString().trim());
        place.getVenue().setStreetNumber(binding.editStreetNr.getText().toString().trim());
        place.getVenue().setStreet(binding.editStreet.getText().toString().trim());
        place.getVenue().setCity(binding.editCity.getText().toString().trim());
        place.getVenue().setCityNumber(binding.editCityNr.getText().toString().trim());
        place.getVenue().setCountry(binding.autocompleteTextCountry.getText().toString());

        placeService.createOrUpdatePlace(place);
    }

    @Override
    public void onTourMapReady(com.google.android.gms.maps.GoogleMap map) {

        // Runs once the map is loaded. It turns off the map toolbar and marks the venue location
        // when there is one.
        map.getUiSettings().setMapToolbarEnabled(false);

        if (place.getVenue().getLocation() != null)
            binding.mapView.addMarker(place.getVenue().getLocation());
    }

}
