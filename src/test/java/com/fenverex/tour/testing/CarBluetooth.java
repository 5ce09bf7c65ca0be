package com.fenverex.tour.testing;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.data.model.Car;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The phone's Bluetooth, through Robolectric's shadows: the adapter switched on with paired
 * devices, devices connecting and disconnecting, and the adapter switched off, each with the
 * broadcast the Bluetooth stack sends.
 */
public final class CarBluetooth {

    private CarBluetooth() {
    }

    public static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** Bluetooth on, with these devices paired. */
    public static BluetoothAdapter paired(BluetoothDevice... devices) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(devices)));
        return adapter;
    }

    /** The device assigned to the selected car, as the car detection screen stores it. */
    public static void assign(AppApplication app, BluetoothDevice device) {
        Car car = app.carService.getSelectedCar();
        car.setBluetoothAddress(device.getAddress());
        car.setBluetoothName(device.getName());
        app.carService.updateCar(car);
    }

    public static void connect(BluetoothDevice device, boolean connected) {
        shadowOf(device).setConnected(connected);
        send(new Intent(connected ? BluetoothDevice.ACTION_ACL_CONNECTED : BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    public static void switchOff(BluetoothAdapter adapter) {
        shadowOf(adapter).setEnabled(false);
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
    }

    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
