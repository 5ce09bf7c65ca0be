/*
 * Converts an Android BluetoothDevice into the app's BluetoothDeviceWrapper. It reduces the
 * device's major class to a small set of wrapper types and picks a display name.
 */
package com.fenverex.tour.extensions;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.fenverex.tour.bluetooth.BluetoothDeviceWrapper;

public abstract class BluetoothKt {
    /**
     * Reads the device's name and class without checking Bluetooth permissions, so the caller must
     * already hold whatever permission the platform requires for these calls.
     */
    @SuppressLint("MissingPermission")
    public static final BluetoothDeviceWrapper toBluetoothDeviceWrapper(BluetoothDevice device) {
        Intrinsics.checkNotNullParameter(device, "<this>");
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        // A device with no class gives a null major, which falls through every branch below to
        // OTHER.
        Integer major = bluetoothClass == null ? null : Integer.valueOf(bluetoothClass.getMajorDeviceClass());
        BluetoothDeviceWrapper.BluetoothDeviceType deviceType;
        // Values of BluetoothClass.Device.Major
        if (major != null && major == 512) {
            deviceType = BluetoothDeviceWrapper.BluetoothDeviceType.PHONE;
        } else if (major != null && major == 1024) {
            deviceType = BluetoothDeviceWrapper.BluetoothDeviceType.AUDIO_VIDEO;
        } else if (major != null && major == 256) {
            deviceType = BluetoothDeviceWrapper.BluetoothDeviceType.COMPUTER;
        } else if (major != null && major == 2304) {
            deviceType = BluetoothDeviceWrapper.BluetoothDeviceType.HEALTH;
        } else if (major != null && major == 2048) {
            deviceType = BluetoothDeviceWrapper.BluetoothDeviceType.TOY;
        } else {
            // Any major class not listed above also lands here, so an unexpected class never makes
            // the conversion fail.
            deviceType = BluetoothDeviceWrapper.BluetoothDeviceType.OTHER;
        }
        BluetoothDeviceWrapper.BluetoothDeviceType type = deviceType;
        String address = device.getAddress();
        Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
        String deviceName = device.getName();
        // A device that reports no name is labeled by its address instead, so a nameless device
        // shows up as its address string.
        String name = deviceName != null ? deviceName : device.getAddress();
        Intrinsics.checkNotNull(name);
        return new BluetoothDeviceWrapper(address, name, type);
    }
}
