/*
 * Watches Bluetooth adapter on/off broadcasts and stops recording when the adapter is switched off
 * while it is needed. After the superclass injects the four services, the adapter state is read
 * from the intent. On STATE_OFF, if the selected car has a Bluetooth device assigned and the
 * stored tracking state counts as active, a notification is shown and recording is disabled.
 * STATE_ON is only logged, and other states or actions do nothing.
 */
package com.fenverex.tour.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.fenverex.tour.R;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.TrackingStateKt;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.location.TrackingService;
import com.fenverex.tour.notification.NotificationController;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BluetoothStateReceiver extends Hilt_BluetoothStateReceiver {
    private final Logger logger = LoggerFactory.getLogger(BluetoothStateReceiver.class);

    public CarService carService;

    public Preferences preferences;

    public TrackingService trackingService;

    public NotificationController notificationController;

    public final CarService getCarService() {
        return carService;
    }

    public final Preferences getPreferences() {
        return preferences;
    }

    public final TrackingService getTrackingService() {
        return trackingService;
    }

    public final NotificationController getNotificationController() {
        return notificationController;
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        // Runs the injection that sets all four public service fields, which are null before this
        // call.
        super.onReceive(context, intent);
        if (Objects.equals(intent.getAction(), BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra yields ERROR, which matches neither case and so is ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (state) {
                case BluetoothAdapter.STATE_OFF -> {
                    logger.info("bluetooth disabled");
                    // Both conditions are required: without an assigned device or active tracking,
                    // turning Bluetooth off leaves recording untouched.
                    if (carService.getSelectedCar().hasBluetoothDeviceAssigned() && TrackingStateKt.isActive(preferences.getTrackingState())) {
                        logger.info("recording stopped");
                        notificationController.showBluetoothNotEnabledNotification(context.getString(R.string.bluetooth_not_enabled_message));
                        trackingService.disableRecording(false);
                    }
                }
                case BluetoothAdapter.STATE_ON -> logger.info("bluetooth enabled");
            }
        }
    }
}
