/*
 * Reacts to recording-state broadcasts that carry two boolean extras, running and waiting, by
 * registering or removing location updates, activity recognition and two dynamic receivers: one
 * for Bluetooth adapter state and one for location provider changes. The four flag combinations
 * are: both set, waiting only, running only, and neither (halted). The receiver objects are kept
 * in fields so the same instance can be unregistered later. Registering location updates also
 * checks the location settings asynchronously, and a failure disables recording and shows a
 * notification. Dependencies are injected into public fields, and their getters throw when a field
 * is unset.
 */
package com.fenverex.tour.location;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.fenverex.tour.bluetooth.BluetoothStateReceiver;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.notification.NotificationController;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts LocationUpdates, ActivityRecognition or unregisters both depending on the indicators "running"(LocationUpdates currently running) and "waiting" (waiting for a car to get detected).
 */
public final class RecordingStateReceiver extends Hilt_RecordingStateReceiver {

    /**
     * Per-instance logger keyed on the receiver class.
     */
    private final Logger logger = LoggerFactory.getLogger(RecordingStateReceiver.class);

    /**
     * Injected by RecordingStateReceiver_MembersInjector, like the four fields below; it is read
     * only in the running-only branch to look at the selected car.
     */
    public CarService carService;

    public LocationListener locationListener;

    public ActivityRecognitionListener activityRecognitionListener;

    public NotificationController notificationController;

    public TrackingService trackingService;

    /**
     * Bluetooth state receiver held between register and unregister; null means none is registered
     * through this object.
     */
    private BluetoothStateReceiver bluetoothBroadCastReceiver;
    /**
     * Created and registered once on first use and then kept; no code here clears or unregisters
     * it.
     */
    private LocationProviderChangedReceiver locationProviderChangesBroadCastReceiver;

    /**
     * Each getter returns the injected field. When it is null, Intrinsics.throwUninitializedPropertyAccessException is called with the field name
     * and then null is returned.
     */
    public final ActivityRecognitionListener getActivityRecognitionListener() {
        ActivityRecognitionListener activityRecognitionListener = this.activityRecognitionListener;
        if (activityRecognitionListener != null) {
            return activityRecognitionListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityRecognitionListener");
        return null;
    }

    public final CarService getCarService() {
        CarService carService = this.carService;
        if (carService != null) {
            return carService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("carService");
        return null;
    }

    public final LocationListener getLocationListener() {
        LocationListener locationListener = this.locationListener;
        if (locationListener != null) {
            return locationListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("locationListener");
        return null;
    }

    public final NotificationController getNotificationController() {
        NotificationController notificationController = this.notificationController;
        if (notificationController != null) {
            return notificationController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationController");
        return null;
    }

    public final TrackingService getTrackingService() {
        TrackingService trackingService = this.trackingService;
        if (trackingService != null) {
            return trackingService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackingService");
        return null;
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // A missing extra defaults to false, so an intent with neither extra is treated as HALTED.
        final boolean running = intent.getBooleanExtra("running", false);
        final boolean waiting = intent.getBooleanExtra("waiting", false);

        // Both flags set must be tested before the single-flag branches, or the waiting-only
        // branch would take this case.
        if (running && waiting) {
            logger.info("RecordingState changed: RUNNING");
            logger.debug("RecordingState changed: RUNNING (bluetooth device was already connected when recording was enabled) - register LocationUpdates, LocationProviderChanges, ActivityRecognition and BluetoothStateReceiver");

            registerBluetoothBroadCastReceiver(context);
            getActivityRecognitionListener().activateActivityRecognition();
            registerLocationUpdate();
            registerLocationProviderChanges(context);
        } else if (waiting) {
            logger.info("RecordingState changed: WAITING");
            logger.debug("RecordingState changed: WAITING - register BluetoothStateReceiver and LocationProviderChanges, unregister LocationUpdates");

            registerBluetoothBroadCastReceiver(context);
            getActivityRecognitionListener().activateActivityRecognition();
            registerLocationProviderChanges(context);
            unregisterLocationUpdate();
        } else if (running) {
            logger.info("RecordingState changed: RUNNING");
            logger.debug("RecordingState changed: RUNNING (either no bluetooth device linked with selected car, or originating from BluetoothConnectBroadcastReceiver) - register LocationUpdates and LocationProviderChanges");

            registerLocationUpdate();
            registerLocationProviderChanges(context);

            //if no bluetooth device is assigned to the selected car, detect the car via activity recognition
            if (!getCarService().getSelectedCar().hasBluetoothDeviceAssigned()) {
                // Activity recognition is turned on only when the selected car has no Bluetooth
                // device assigned, since otherwise the Bluetooth path detects the car.
                getActivityRecognitionListener().activateActivityRecognition();
            }
        } else {
            // Neither flag set: what the other states register is removed, except the location
            // provider receiver, which dismisses the location settings notification once location is back.
            logger.info("RecordingState changed: HALTED");
            logger.debug("RecordingState changed: HALTED - unregister LocationUpdates, ActivityRecognition and BluetoothStateReceiver");

            // Activity recognition, the Bluetooth receiver and location updates are all removed.
            getActivityRecognitionListener().removeActivityRecognition();
            unregisterBluetoothBroadcastReceiver(context);
            unregisterLocationUpdate();
        }
    }

    private void registerBluetoothBroadCastReceiver(final Context context) {
        if (bluetoothBroadCastReceiver == null) {
            bluetoothBroadCastReceiver = new BluetoothStateReceiver();
        }

        // ContextCompat.registerReceiver needs either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED.
        // Unlike the provider receiver, this registration runs on every call, not only when the
        // field was null.
        ContextCompat.registerReceiver(context, bluetoothBroadCastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);

        logger.debug("registered BluetoothStateBroadCastReceiver");
    }

    /**
     * Registers only while the field is null, so repeated RUNNING or WAITING broadcasts add no new
     * registration; the log line runs either way.
     */
    private void registerLocationProviderChanges(final Context context) {
        if (locationProviderChangesBroadCastReceiver == null) {
            locationProviderChangesBroadCastReceiver = new LocationProviderChangedReceiver();
            context.registerReceiver(locationProviderChangesBroadCastReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
        logger.debug("registered LocationProviderChangedReceiver");
    }

    /**
     * Updates are registered first, and the settings check is a Task whose failure listener runs
     * later, so updates may already be active when recording is disabled.
     */
    private void registerLocationUpdate() {
        getLocationListener().registerLocationUpdates();

        //check if location settings are enabled
        getLocationListener().checkLocationSettings().addOnFailureListener(e -> {
            // On a failed settings check, recording is disabled and the user is shown the location
            // settings notification.
            getTrackingService().disableRecording(false);
            getNotificationController().showLocationSettingsNotification();
        });
    }

    private void unregisterBluetoothBroadcastReceiver(final Context context) {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the call is made only when one is held.
        if (bluetoothBroadCastReceiver != null) {
            context.unregisterReceiver(bluetoothBroadCastReceiver);
        }

        // The field is cleared so the next registration creates a fresh receiver.
        bluetoothBroadCastReceiver = null;

        logger.debug("unregistered BluetoothBroadcastReceiver");
    }

    private void unregisterLocationUpdate() {
        // Only location updates are removed here; the location provider receiver stays registered.
        getLocationListener().unregisterLocationUpdates();

        logger.debug("unregistered locationProviderChangesBroadCastReceiver");
    }
}
