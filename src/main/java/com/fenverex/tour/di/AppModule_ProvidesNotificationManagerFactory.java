package com.fenverex.tour.di;

import android.app.NotificationManager;
import android.content.Context;

import s5.c_2;
import s5.d_2;

public abstract class AppModule_ProvidesNotificationManagerFactory implements d_2 {
  /**
   * Forwards the context to the module; the result passes through c_2.c and is cast.
   */
  public static NotificationManager providesNotificationManager(AppModule instance,
      Context context) {
    return (NotificationManager) c_2.c(instance.providesNotificationManager(context));
  }
}
