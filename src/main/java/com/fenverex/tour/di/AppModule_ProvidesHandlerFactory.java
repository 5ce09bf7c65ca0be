package com.fenverex.tour.di;

import android.os.Handler;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppModule_ProvidesHandlerFactory implements Factory {
  /**
   * Delegates to AppModule without arguments and casts the Preconditions.checkNotNullFromProvides
   * result.
   */
  public static Handler providesHandler(AppModule instance) {
    return (Handler) Preconditions.checkNotNullFromProvides(instance.providesHandler());
  }
}
