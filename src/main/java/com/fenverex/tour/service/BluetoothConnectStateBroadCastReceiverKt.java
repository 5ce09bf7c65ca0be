/*
 * Holds the class-level logger used by BluetoothConnectStateBroadCastReceiver, tagged with that
 * receiver's class.
 */
package com.fenverex.tour.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BluetoothConnectStateBroadCastReceiverKt {
    static final Logger logger = LoggerFactory.getLogger(BluetoothConnectStateBroadCastReceiver.class);
}
