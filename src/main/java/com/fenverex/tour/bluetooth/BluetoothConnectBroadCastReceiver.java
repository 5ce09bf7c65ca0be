/*
 * Reacts to Bluetooth link broadcasts by forwarding the affected device to the tracking service.
 * The superclass's onReceive runs first and fills trackingService through injection. The device is
 * then read from the intent and logged. It is passed to connectedWithDevice or
 * disconnectedWithDevice, depending on whether the action is an ACL connect or an ACL disconnect.
 * Any other action is only logged.
 */
package com.fenverex.tour.bluetooth;

import static com.fenverex.tour.bluetooth.BluetoothConnectBroadCastReceiverKt.logger;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.fenverex.tour.extensions.android.IntentKt;
import com.fenverex.tour.location.TrackingService;

import java.util.Objects;

public final class BluetoothConnectBroadCastReceiver extends Hilt_BluetoothConnectBroadCastReceiver {

  public TrackingService trackingService;

  public final TrackingService getTrackingService() {
    return trackingService;
  }

  @Override
  public void onReceive(Context context, @NonNull Intent intent) {
    // Must stay first, because it performs the injection that sets trackingService, which is still
    // null before this call.
    super.onReceive(context, intent);
    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
    logger.info("Received bluetooth {}, Device: {}", IntentKt.essentialString(intent), device);
    logger.debug("Received bluetooth intent {} with Device: {}", intent, device);

    if (device != null) {
      if (Objects.equals(intent.getAction(), BluetoothDevice.ACTION_ACL_CONNECTED)) {
        logger.info("connected with bluetooth device: {}", device);
        trackingService.connectedWithDevice(device);
      }

      if (Objects.equals(intent.getAction(), BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
        logger.info("disconnected with bluetooth device: {}", device);
        trackingService.disconnectedWithDevice(device);
      }
    } else {
      logger.error("bluetooth Device was null");
    }
  }
}
