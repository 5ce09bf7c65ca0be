/*
 * Receiver that only logs Bluetooth connection-state changes. For adapter, A2DP and headset
 * connection broadcasts it reads the device extra and logs a summary of the intent together with
 * the device's hardware address, using the shared logger; it ignores every other action.
 */
package com.fenverex.tour.service;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenverex.tour.extensions.android.IntentKt;

public final class BluetoothConnectStateBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Intrinsics.areEqual treats a null action as unequal to each string, so an intent without
        // an action is skipped.
        if (Intrinsics.areEqual(intent.getAction(), "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")
                || Intrinsics.areEqual(intent.getAction(), "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
                || Intrinsics.areEqual(intent.getAction(), "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
            Object obj = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            BluetoothDevice btDevice = (BluetoothDevice) obj;
            // If the device extra is missing, null is logged in place of the address.
            BluetoothConnectStateBroadCastReceiverKt.logger.info("{} received, device: {}", IntentKt.essentialString(intent), btDevice != null ? btDevice.getAddress() : null);
        }
    }

}
