package com.fenverex.tour.di;

import androidx.work.WorkManager;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppModule_ProvidesWorkManagerFactory implements Factory {
  /**
   * The module result passes through Preconditions.checkNotNullFromProvides and is cast back to
   * WorkManager.
   */
  public static WorkManager providesWorkManager(AppModule instance, Context context) {
    return (WorkManager) Preconditions.checkNotNullFromProvides(instance.providesWorkManager(context));
  }
}
