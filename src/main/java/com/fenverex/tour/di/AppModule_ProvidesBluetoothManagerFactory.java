package com.fenverex.tour.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import s5.c_2;
import s5.d_2;

public abstract class AppModule_ProvidesBluetoothManagerFactory implements d_2 {
  /**
   * Delegates to AppModule with the given context, passing the result through c_2.c.
   */
  public static BluetoothManager providesBluetoothManager(AppModule instance, Context context) {
    return (BluetoothManager) c_2.c(instance.providesBluetoothManager(context));
  }
}
