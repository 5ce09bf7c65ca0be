/*
 * Walks the car detection screen from its intro page, through choosing one of two paired Bluetooth
 * devices, to removing that device again. The chosen device must end up on the selected car and
 * show on the status page. A second instance of the screen then opens on that status page, and
 * deleting the device there clears the assignment and finishes the screen.
 */
package com.fenverex.tour.ui.cardetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.CarBluetooth;
import com.fenverex.tour.testing.TrialSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class CarDetectionSetupTest {

    /**
     * After the click, everything queued on the main looper is run, so work posted by the click
     * has happened before the next assertion.
     */
    private static void click(CarDetectionActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pairedDeviceIsAssignedToTheCarAndRemoved() throws Exception {
        AppApplication app = TrialSetup.freeTrial();
        BluetoothDevice car = CarBluetooth.device("00:11:22:33:44:55", "Car audio");
        CarBluetooth.paired(CarBluetooth.device("66:77:88:99:AA:BB", "Headset"), car);

        CarDetectionActivity activity = Robolectric.buildActivity(CarDetectionActivity.class).setup().get();
        click(activity, R.id.buttonSetup);  // intro page
        RecyclerView devices = activity.findViewById(R.id.pairedDevicesRecyclerView);
        // A RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt would return null.
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 1080, 1920);
        assertEquals(2, devices.getAdapter().getItemCount());
        // Index 1 is the car's device, because the devices are listed in the order they were
        // paired here: headset first, then car.
        View carItem = devices.getChildAt(1);
        assertEquals("Car audio", ((TextView) carItem.findViewById(R.id.bluetooth_device_name)).getText().toString());
        carItem.performClick();
        click(activity, R.id.buttonConnect);

        Car selected = app.carService.getSelectedCar();
        assertEquals("00:11:22:33:44:55", selected.getBluetoothDeviceWrapper().getAddress());
        assertEquals("Car audio", selected.getBluetoothDeviceWrapper().getName());
        assertTrue(selected.hasBluetoothDeviceAssigned());
        assertEquals("Car audio", ((TextView) activity.findViewById(R.id.selectedDeviceName)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.bluetoothDeviceNotPairedText).getVisibility());

        // With a device already assigned, the screen starts on its status page instead of the
        // intro, so the delete button is reachable without going through setup.
        CarDetectionActivity again = Robolectric.buildActivity(CarDetectionActivity.class).setup().get();  // opens on the status page
        assertEquals("Car audio", ((TextView) again.findViewById(R.id.selectedDeviceName)).getText().toString());
        // Deleting removes the assignment from the selected car and closes the screen.
        click(again, R.id.deleteDeviceBtn);
        assertFalse(app.carService.getSelectedCar().hasBluetoothDeviceAssigned());
        assertTrue(again.isFinishing());
    }
}
