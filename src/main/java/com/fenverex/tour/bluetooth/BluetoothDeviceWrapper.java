/*
 * Immutable description of a Bluetooth device whose identity is its address alone. Name and type
 * are carried along but ignored by equality and hashing. Two wrappers with the same address
 * therefore match even when their names differ.
 */
package com.fenverex.tour.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import java.util.Objects;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Getter
public final class BluetoothDeviceWrapper {
    private final String address;
    private final String name;
    private final BluetoothDeviceType type;

    public enum BluetoothDeviceType {
        PHONE,
        AUDIO_VIDEO,
        COMPUTER,
        HEALTH,
        TOY,
        OTHER,
    }

    /**
     * Matches another wrapper or a platform BluetoothDevice by address only, calling equals on the
     * argument's address.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof BluetoothDeviceWrapper && ((BluetoothDeviceWrapper) obj).getAddress().equals(address))
            || (obj instanceof BluetoothDevice && ((BluetoothDevice) obj).getAddress().equals(address));
    }

    @Override
    public int hashCode() {
        return Objects.hash(address);
    }

    @Override
    public String toString() {
        return "BluetoothDeviceWrapper(address='" + address + "', name='" + name + "')";
    }
}
