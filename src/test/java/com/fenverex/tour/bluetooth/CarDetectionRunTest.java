/*
 * Runs car detection over Bluetooth under Robolectric. Before each test, a free trial is set up
 * with two paired devices, of which only one is assigned to the car. Tests then switch recording
 * on, connect, disconnect or switch the adapter off. After each event they check the tracking
 * state, the actions of intents delivered to RecordingForegroundService and the notifications
 * posted. serviceActions is called after each event, and the asserts expect it to hold only the
 * intents started since the previous call. This is why a single action is expected each time.
 */
package com.fenverex.tour.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.location.RecordingForegroundService;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.CarBluetooth;
import com.fenverex.tour.testing.RecordingSwitch;
import com.fenverex.tour.testing.StartedServices;
import com.fenverex.tour.testing.TrialSetup;
import com.fenverex.tour.ui.SetMileageActivity;
import com.fenverex.tour.ui.viewelements.DigitsPicker;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class CarDetectionRunTest {

    private AppApplication app;
    private final StartedServices services = new StartedServices();
    private ShadowNotificationManager notifications;
    /**
     * Only this device is assigned to the car in setup. The headset is paired as well, so the
     * tests can show that events from other devices change nothing.
     */
    private final BluetoothDevice car = CarBluetooth.device("00:11:22:33:44:55", "Car audio");
    private final BluetoothDevice headset = CarBluetooth.device("66:77:88:99:AA:BB", "Headset");
    /**
     * Kept so a test can switch Bluetooth off through CarBluetooth.switchOff.
     */
    private BluetoothAdapter adapter;

    /**
     * Runs before each test. The trial comes first, so the app exists before devices are paired
     * and the car's device is assigned to it.
     */
    @Before
    public void carWithDevice() throws Exception {
        app = TrialSetup.freeTrial();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        adapter = CarBluetooth.paired(car, headset);
        CarBluetooth.assign(app, car);
    }

    /**
     * Returns the actions of the delivered service intents in delivery order, for example a single
     * "start_recording_only" after the car connects.
     */
    private List<String> serviceActions() throws Exception {
        return services.deliver(RecordingForegroundService.class).stream().map(Intent::getAction).collect(Collectors.toList());
    }

    @Test
    public void carConnectsRecordsDisconnectsWaitsBluetoothOffStops() throws Exception {
        // Switching recording on while the car's device is not connected leaves the state at
        // Waiting rather than Running.
        RecordingSwitch.on(services, 500);
        assertEquals(TrackingState.Waiting, app.preferences.getTrackingState());
        Notification waiting = notifications.getNotification(NotificationController.ONGOING_NOTIFICATION_ID);
        assertEquals("02_car_detection", waiting.getChannelId());

        // the waiting notification's action: the start mileage for the next tour
        Intent setMileage = shadowOf(waiting.actions[0].actionIntent).getSavedIntent();
        SetMileageActivity mileage = Robolectric.buildActivity(SetMileageActivity.class, setMileage).setup().get();
        ((DigitsPicker) mileage.findViewById(R.id.digitsPickerMileage)).setNumber(600);
        mileage.findViewById(R.id.buttonStartTour).performClick();
        // Idling lets the start button's posted work finish before the car's mileage and the
        // notification are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(600, app.carService.getSelectedCar().getUnitAwareMileage());
        // After the mileage is set, the waiting notification's action title shows the car's
        // formatted mileage. The state stays Waiting because no car device has connected yet.
        assertEquals(app.getString(R.string.notification_ongoing_outside_car_action, app.carService.getSelectedCar().getFormattedMileage()),
                notifications.getNotification(NotificationController.ONGOING_NOTIFICATION_ID).actions[0].title.toString());
        assertEquals(TrackingState.Waiting, app.preferences.getTrackingState());

        // Here true moves the state to Running and false moves it back to Waiting, so the flag
        // tells whether the device is connected.
        CarBluetooth.connect(car, true);
        assertEquals(TrackingState.Running, app.preferences.getTrackingState());
        assertEquals(List.of("start_recording_only"), serviceActions());

        // An event from the unassigned headset leaves the state at Running.
        CarBluetooth.connect(headset, false);  // not the car's device
        assertEquals(TrackingState.Running, app.preferences.getTrackingState());

        CarBluetooth.connect(car, false);
        assertEquals(TrackingState.Waiting, app.preferences.getTrackingState());
        assertEquals(List.of("stop_recording_only"), serviceActions());

        // Switching the adapter off halts tracking, stops the service and posts a separate
        // Bluetooth notification with its own id.
        CarBluetooth.switchOff(adapter);
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        assertEquals(List.of("stop_service_and_recording"), serviceActions());
        assertNull(services.get(RecordingForegroundService.class));
        Notification off = notifications.getNotification(NotificationController.BLUETOOTH_NOTIFICATION_ID);
        assertEquals(app.getString(R.string.bluetooth_not_enabled_message), off.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void connectionsCountOnlyInTheirState() throws Exception {
        // With recording off, a connection from the car's device neither changes the state nor
        // starts the service.
        CarBluetooth.connect(car, true);  // recording off: ignored
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        assertTrue(serviceActions().isEmpty());

        // The connection from the first step is still in effect, so switching on goes straight to
        // Running and starts the service.
        RecordingSwitch.on(services, 500);  // the car's device is already connected: no waiting
        assertEquals(TrackingState.Running, app.preferences.getTrackingState());
        assertNotNull(services.get(RecordingForegroundService.class));
        // A second connect while already Running delivers no new intent.
        CarBluetooth.connect(car, true);  // already running: ignored
        assertTrue(serviceActions().isEmpty());
    }

    @Test
    public void switchingOnWithBluetoothOffIsRefused() throws Exception {
        // The adapter is off before recording is switched on, so the switch is refused and only
        // the Bluetooth notification is posted.
        CarBluetooth.switchOff(adapter);
        RecordingSwitch.on(services, 500);
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        assertNull(services.get(RecordingForegroundService.class));
        Notification off = notifications.getNotification(NotificationController.BLUETOOTH_NOTIFICATION_ID);
        assertEquals(app.getString(R.string.bluetooth_not_enabled_message), off.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
