package com.fenverex.tour.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppModule_ProvidesBluetoothManagerFactory implements Factory {
  /**
   * Delegates to AppModule with the given context, passing the result through
   * Preconditions.checkNotNullFromProvides.
   */
  public static BluetoothManager providesBluetoothManager(AppModule instance, Context context) {
    return (BluetoothManager) Preconditions.checkNotNullFromProvides(instance.providesBluetoothManager(context));
  }
}
