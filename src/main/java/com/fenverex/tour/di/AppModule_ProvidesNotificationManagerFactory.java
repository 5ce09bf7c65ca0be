package com.fenverex.tour.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppModule_ProvidesNotificationManagerFactory implements Factory {
  /**
   * Forwards the context to the module; the result passes through
   * Preconditions.checkNotNullFromProvides and is cast.
   */
  public static NotificationManager providesNotificationManager(AppModule instance,
      Context context) {
    return (NotificationManager) Preconditions.checkNotNullFromProvides(instance.providesNotificationManager(context));
  }
}
