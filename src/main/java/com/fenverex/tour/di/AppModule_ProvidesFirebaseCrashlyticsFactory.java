package com.fenverex.tour.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppModule_ProvidesFirebaseCrashlyticsFactory implements Factory {
  /**
   * Takes no context; the module alone supplies the instance, cast after
   * Preconditions.checkNotNullFromProvides.
   */
  public static FirebaseCrashlytics providesFirebaseCrashlytics(AppModule instance) {
    return (FirebaseCrashlytics) Preconditions.checkNotNullFromProvides(instance.providesFirebaseCrashlytics());
  }
}
