/*
 * Gets the LocalBroadcastManager for the given context from AppModule; checkNotNullFromProvides
 * throws NullPointerException on a null module result, so callers always receive a non-null
 * instance.
 */
package com.fenverex.tour.di;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppModule_ProvidesLocalBroadcastManagerFactory implements Factory {
  /**
   * The returned LocalBroadcastManager is the androidx one.
   */
  public static LocalBroadcastManager providesLocalBroadcastManager(AppModule instance,
      Context context) {
    return (LocalBroadcastManager) Preconditions.checkNotNullFromProvides(instance.providesLocalBroadcastManager(context));
  }
}
