package com.fenverex.tour.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import s5.c_2;
import s5.d_2;

public abstract class AppModule_ProvidesFirebaseCrashlyticsFactory implements d_2 {
  /**
   * Takes no context; the module alone supplies the instance, cast after c_2.c.
   */
  public static FirebaseCrashlytics providesFirebaseCrashlytics(AppModule instance) {
    return (FirebaseCrashlytics) c_2.c(instance.providesFirebaseCrashlytics());
  }
}
