/*
 * Receiver that starts a sync when connectivity returns after a loss. The static wasDisconnected
 * flag starts as true. Only the first connected broadcast after a disconnect, or after the process
 * starts, calls SyncIntentService.run; further connected broadcasts do nothing until a
 * disconnected one sets the flag again.
 */
package com.fenverex.tour.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fenverex.tour.util.NetworkUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkStateChangeReceiver extends BroadcastReceiver {

    /**
     * The flag is static, so every receiver instance in the process shares it, and it starts as
     * true again when the process restarts.
     */
    private static boolean wasDisconnected = true;
    private final Logger logger = LoggerFactory.getLogger(NetworkStateChangeReceiver.class);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            logger.debug("network change detected");
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (wasDisconnected) {
                    logger.debug("start networkChange onReceive");
                    SyncIntentService.run(context);
                    wasDisconnected = false;
                }
            } else {
                logger.debug("stop networkChange onReceive - NOT CONNECTED");
                wasDisconnected = true;
            }
        }
    }
}
