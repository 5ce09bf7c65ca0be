/*
 * Holds the shared logger for the Bluetooth connect receiver, named after that receiver class.
 */
package com.fenverex.tour.bluetooth;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BluetoothConnectBroadCastReceiverKt {

    static final Logger logger = LoggerFactory.getLogger(BluetoothConnectBroadCastReceiver.class);

}
