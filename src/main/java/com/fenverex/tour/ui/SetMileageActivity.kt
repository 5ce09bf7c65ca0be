/*
 * Lets the user confirm or edit an odometer reading on a digit picker shown over a map, then saves
 * it and hands off to tour recording or car detection. onCreate uses the intent action and the
 * tour_id extra to pick the car, the optional tour, the starting value and the title. onResume
 * then runs a chain of gates: Play services, location settings, location permission, Bluetooth
 * permission and whether Bluetooth is enabled. At most of these gates a cancel or denial finishes
 * the activity. Their answers come back through onActivityResult, onRequestPermissionsResult or
 * the Bluetooth launcher. The button calls onStartClick, which may ask for confirmation before
 * startRecording writes the car and tour and finishes with RESULT_OK.
 */
package com.fenverex.tour.ui

import com.google.android.gms.maps.GoogleMap
import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.tour.R
import com.fenverex.tour.analytic.AnalyticsService
import com.fenverex.tour.bluetooth.BluetoothService
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.Broadcast
import com.fenverex.tour.data.PermissionStatus
import com.fenverex.tour.data.model.Car
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.ActivityEditMileageBinding
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.isIgnoringBatteryOptimizations
import com.fenverex.tour.location.LocationListener
import com.fenverex.tour.location.TrackingService
import com.fenverex.tour.notification.NotificationController
import com.fenverex.tour.ui.viewelements.TourMapView
import com.fenverex.tour.util.LocationHelper
import com.fenverex.tour.util.TimrHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.slf4j.LoggerFactory

@AndroidEntryPoint
class SetMileageActivity : Hilt_SetMileageActivity(), TourMapView.OnTourMapReadyListener {

    private val logger = LoggerFactory.getLogger(SetMileageActivity::class.java)
    /**
     * Intent action read in onCreate; it picks the title there and the follow-up work in
     * startRecording.
     */
    private var action: String? = null
    /**
     * Set only for change_tour_mileage with a positive tour_id that exists; startRecording then
     * updates its departure mileage.
     */
    private var tour: Tour? = null
    /**
     * Unit-aware reading first shown in the picker. startRecording compares against it to decide
     * whether anything changed, and onStartClick uses it to flag large jumps.
     */
    private var initialMileage = 0
    /**
     * Assigned on every onCreate path that does not finish early; onResume and startRecording read
     * it.
     */
    private lateinit var car: Car
    private var _binding: ActivityEditMileageBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreate inflates the layout.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var tourService: TourService

    @Inject
    lateinit var carService: CarService

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var notificationController: NotificationController

    @Inject
    lateinit var trackingService: TrackingService

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var bluetoothService: BluetoothService

    /**
     * Registered in onResume and unregistered in onPause for LOCATION_CHANGED local broadcasts, it
     * centers the map on each new fix. The cast requires the location extra to be a non-null
     * Location.
     */
    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val mapView = binding.mapView
            mapView.zoomTo(intent.getParcelableExtra<Parcelable>("location") as Location)
        }
    }

    /**
     * Registered while the activity is constructed, as result launchers must be before it starts.
     * It backs the Bluetooth enable request from onResume; only a cancel is acted on, and it
     * closes the screen.
     */
    private val bluetoothEnabledResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_CANCELED) {
            logger.info("checkBluetoothEnabled() -> requestEnable -> canceled")
            finish()
        }
    }

    /**
     * Opens the system prompt to exempt this app from battery optimization unless it is already
     * exempt. The answer returns to onActivityResult under CODE_IGNORE_BATTERY_OPTIMIZATIONS; if
     * no activity can handle the intent, the case is logged to analytics and Crashlytics instead.
     */
    @SuppressLint("BatteryLife")
    private fun askForIgnoringBatteryOptimizations() {
        if (!isIgnoringBatteryOptimizations()) {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName"))
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, CODE_IGNORE_BATTERY_OPTIMIZATIONS)
            } else {
                AnalyticsService.batteryOptimizationEvent(this, "not_possible")
                firebaseCrashlytics.recordException(Exception("No activity found for intent ${Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS}"))
            }
        } else {
            logger.info("Battery Optimizations already ignored")
            AnalyticsService.batteryOptimizationEvent(this, "not_shown")
        }
    }

    /**
     * Writes the chosen mileage and then dispatches by action. The car and tour are saved only
     * when the value differs from initialMileage: with initialMileage 5000 and mileage 5000, both
     * updates are skipped and false is passed as the changed flag.
     */
    private fun startRecording(mileage: Int) {

        if (mileage != initialMileage) {
            car.unitAwareMileage = mileage
            carService.updateCar(car)

            // Only for change_tour_mileage with a loaded tour. The departure mileage is copied
            // from car.mileage after the unit-aware setter ran, not from the raw picker value.
            tour?.let {
                if ("change_tour_mileage" == action) {
                    it.departureMileage = car.mileage
                    tourService.updateTour(it)
                }
            }
        }

        // set_car_mileage and set_car_mileage_and_start differ only in the first argument to
        // enableRecording. change_tour_mileage, null and unknown actions match no branch and just
        // return RESULT_OK.
        when (action) {
            "set_car_mileage" -> trackingService.enableRecording(false, mileage != initialMileage)
            "set_car_mileage_and_start" -> trackingService.enableRecording(true, mileage != initialMileage)
            "change_car_mileage_car_detection" -> {
                // Car detection refreshes the ongoing notification every time, but broadcasts a
                // start-mileage change only when the value moved.
                notificationController.updateOngoingNotification()
                if(mileage != initialMileage) {
                    Broadcast.CAR_DETECTION_START_MILEAGE_CHANGED.send(this);
                }
            }
        }

        setResult(RESULT_OK)
        finish()
    }

    /**
     * Collects results from activities started by this screen's gates. A cancel on location
     * settings or Play services closes the screen. For the location permission code, the
     * permission itself is re-checked rather than resultCode. The battery prompt only records
     * analytics.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            CODE_LOCATION_SETTINGS -> if (resultCode == RESULT_CANCELED) {
                logger.info("checkLocationSettings() -> startResolutionForResult -> canceled")
                finish()
            }

            // Same start as the permission-granted path in onResume: register updates and show the
            // location layer.
            CODE_LOCATION_PERMISSION -> {
                if (LocationHelper.checkLocationPermission(this)) {
                    locationListener.registerLocationUpdates()
                    binding.mapView.setLocationEnabled(true)
                } else {
                    logger.info("checkLocationPermission() -> permissions not granted in location settings")
                    finish()
                }
            }

            CODE_IGNORE_BATTERY_OPTIMIZATIONS -> if (resultCode == RESULT_OK) {
                logger.info("Ignoring Battery Optimizations now")
                AnalyticsService.batteryOptimizationEvent(this, "whitelisted")
            } else {
                logger.info("Not ignoring Battery Optimizations!")
                AnalyticsService.batteryOptimizationEvent(this, "declined")
            }

            CODE_PLAY_SERVICES -> if (resultCode == RESULT_CANCELED) {
                logger.info("isGooglePlayServicesAvailable().showErrorDialogFragment() -> canceled")
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)

        super.onCreate(savedInstanceState)

        _binding = ActivityEditMileageBinding.inflate(layoutInflater)

        ViewKt.consumeBottomInsets(window.decorView)
        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar)

        setContentView(binding.getRoot())
        setSupportActionBar(binding.toolbarLayout.toolbar)
        val mapView = binding.mapView
        // The map view keeps its own state in a nested mapState bundle, written by
        // onSaveInstanceState.
        mapView.onCreate(savedInstanceState?.getBundle("mapState"))

        action = intent.action
        // Is -1 when the extra is missing. The tourId > 0 check then sends change_tour_mileage to
        // the final branch, with the selected car and the start-tour title.
        val tourId = intent.getIntExtra("tour_id", -1)
        var titleResId = R.string.action_set_mileage
        if ("change_tour_mileage" == action && tourId > 0) {
            val tour = tourService.getTourById(tourId)
            // A missing tour ends the screen before car is assigned, so the setup below is
            // skipped.
            if (tour == null) {
                logger.warn("Tour(id=$tourId) not in DB")
                finish()
                return
            }
            car = tour.car
            initialMileage = tour.unitAwareDepartureMileage
            this.tour = tour
        } else if ("change_car_mileage_car_detection" == action) {
            car = carService.selectedCar
            initialMileage = car.unitAwareMileage
        } else {
            car = carService.selectedCar
            initialMileage = car.unitAwareMileage
            titleResId = R.string.action_start_tour
        }

        binding.digitsPickerMileage.setNumber(initialMileage)
        binding.buttonStartTour.setText(titleResId)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(titleResId)

        val mapFragment: TourMapView = binding.mapView
        mapFragment.setOnTourMapReadyListener(this)

        binding.buttonStartTour.setOnClickListener { onStartClick() }

        // A denied account status replaces the battery prompt with a dialog. Confirming it opens
        // the activity for that status and closes this one.
        val permissionStatus = accountService.permissionStatus
        if (permissionStatus is PermissionStatus.Denied) {
            TimrHelper.INSTANCE.showPermissionDeniedDialog(this, false, permissionStatus) {
                startActivity(Intent(this, permissionStatus.accountStatus.activityClass))
                finish()
            }
        } else {
            askForIgnoringBatteryOptimizations()
        }
    }

    /**
     * The map view is destroyed after super; binding is still readable because _binding is never
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Undoes onResume: pauses the map, hides the location layer and drops the location receiver.
     * Updates are unregistered only when permission is held, the only case in which onResume
     * registers them.
     */
    override fun onPause() {
        super.onPause()

        binding.mapView.onPause()
        binding.mapView.setLocationEnabled(false)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver)

        if(LocationHelper.checkLocationPermission(this)) {
            locationListener.unregisterLocationUpdates()
        }
    }

    /**
     * The location and Bluetooth requests in onResume both use code 1, so either grant takes this
     * branch: it dismisses the location permission notification and starts location updates. A
     * denial, or any result count other than one, closes the screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if(requestCode == 1) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                notificationController.dismissLocationPermissionsNotification()
                locationListener.registerLocationUpdates()
                binding.mapView.setLocationEnabled(true)
            } else {
                logger.info("Location Permission denied: $permissions, $grantResults")
                finish()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Runs the whole gate chain on every resume, so coming back from a settings screen or dialog
     * checks everything again.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        LocalBroadcastManager.getInstance(this).registerReceiver(
            locationReceiver, IntentFilter("LOCATION_CHANGED")
        )

        val api = GoogleApiAvailability.getInstance()
        val result = api.isGooglePlayServicesAvailable(this)
        // showErrorDialogFragment returns true when it shows a dialog, meaning Play services is
        // not usable. The chain stops here, and cancelling that dialog finishes the activity.
        if (api.showErrorDialogFragment(this, result, CODE_PLAY_SERVICES) { dialog ->
                logger.info("isGooglePlayServicesAvailable() -> canceled")
                finish()
            }) {
            return
        }

        // @formatter:off
        locationListener.checkLocationSettings()
            .addOnFailureListener { e ->
                if (e is ApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        logger.debug("checkLocationSettings() -> startResolutionForResult: $e")
                        val resolvable = ResolvableApiException(e.status)
                        resolvable.startResolutionForResult(this, CODE_LOCATION_SETTINGS)
                    } catch (sie: IntentSender.SendIntentException) {
                        firebaseCrashlytics.recordException(sie)
                    }
                } else {
                    logger.error("checkLocationSettings() -> unresolvable: $e")
                    firebaseCrashlytics.recordException(e)
                    finish()
                }
            }
            .addOnSuccessListener {
                if (!LocationHelper.checkLocationPermission(this)) {
                    // When the system says a rationale is due, the permission request is made
                    // directly. Otherwise the app's own rationale dialog is shown under
                    // CODE_LOCATION_PERMISSION, and cancelling it finishes the activity.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {
                        logger.debug("checkLocationPermission() -> requestPermissions")
                        ActivityCompat.requestPermissions(this, arrayOf(ACCESS_FINE_LOCATION), 1)
                    } else {
                        logger.info("checkLocationPermission() -> showPermissionRationaleDialog")
                        LocationListener.showPermissionRationaleDialog(this, CODE_LOCATION_PERMISSION) { dialog: DialogInterface? ->
                            logger.info("checkLocationPermission() -> showPermissionRationaleDialog -> canceled")
                            finish()
                        }
                    }
                } else {
                    locationListener.registerLocationUpdates()
                    binding.mapView.setLocationEnabled(true)
                    // Bluetooth checks apply only to cars with an assigned device: first the
                    // BLUETOOTH_CONNECT permission, and only once that is held, whether Bluetooth
                    // is on.
                    if (car.hasBluetoothDeviceAssigned() && !BluetoothService.checkBluetoothPermission(this)) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                            logger.debug("checkBluetoothPermission() -> requestPermissions")
                            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 1)
                        } else {
                            logger.info("checkBluetoothPermission() -> showPermissionRationaleDialog")
                            BluetoothService.showPermissionRationaleDialog(this, CODE_BLUETOOTH_PERMISSION) {
                                logger.info("checkBluetoothPermission() -> showPermissionRationaleDialog -> canceled")
                                finish()
                            }
                        }
                    } else {
                        if (car.hasBluetoothDeviceAssigned() && !bluetoothService.isBluetoothEnabled()) {
                            logger.info("checkBluetoothEnabled() -> requestEnable")
                            val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            bluetoothEnabledResultLauncher.launch(enableIntent)
                        }
                    }
                }
            }
        // @formatter:on

    }

    /**
     * Saves map state under mapState, the key onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val mapState = Bundle()
        binding.mapView.onSaveInstanceState(mapState)
        outState.putBundle("mapState", mapState)
    }

    /**
     * Guards two unusual readings before saving. Zero asks to confirm a reset, and more than 1000
     * above initialMileage asks to confirm the increase: from 5000, a value of 6000 saves at once
     * while 6001 prompts.
     */
    fun onStartClick() {
        val mileage = binding.digitsPickerMileage.getNumber()

        if (mileage == 0) {
            // Keep only dismisses and leaves the picker as it is; only Reset saves zero.
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.are_you_sure))
                .setMessage(getString(R.string.set_mileage_confirm_reset))
                .setPositiveButton(getString(R.string.set_mileage_keep), null)
                .setNegativeButton(getString(R.string.reset)) { _: DialogInterface?, which: Int -> startRecording(mileage) }
                .create()
                .show()
        } else if (initialMileage + 1000 < mileage) {
            // Not cancelable, so the user must pick a button: OK only dismisses, and Continue
            // saves.
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.set_mileage_title_confirm_increase))
                .setCancelable(false)
                .setMessage(getString(R.string.set_millage_confirm_increase))
                .setNegativeButton(getString(R.string.ok), null)
                .setPositiveButton(getString(R.string.action_continue)) { _: DialogInterface?, which: Int -> startRecording(mileage) }
                .create()
                .show()
        } else {
            startRecording(mileage)
        }
    }

    /**
     * Once the map exists, hides its built-in toolbar, location button and zoom controls, and
     * turns on the location layer.
     */
    override fun onTourMapReady(map: GoogleMap) {
        map.uiSettings.setMapToolbarEnabled(false)
        map.uiSettings.setMyLocationButtonEnabled(false)
        map.uiSettings.setZoomControlsEnabled(false)

        binding.mapView.setLocationEnabled(true)
    }

    /**
     * Request codes for activities started for result. The runtime permission requests use the
     * literal 1, which differs from all of these.
     */
    companion object {
        private const val CODE_LOCATION_PERMISSION = 2
        private const val CODE_BLUETOOTH_PERMISSION = 3
        private const val CODE_PLAY_SERVICES = 10
        private const val CODE_LOCATION_SETTINGS = 11
        private const val CODE_IGNORE_BATTERY_OPTIMIZATIONS = 12
    }
}
