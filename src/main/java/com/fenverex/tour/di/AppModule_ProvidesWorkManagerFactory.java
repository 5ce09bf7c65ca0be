package com.fenverex.tour.di;

import V0.y_2;

import android.content.Context;

import s5.c_2;
import s5.d_2;

public abstract class AppModule_ProvidesWorkManagerFactory implements d_2 {
  /**
   * The module result passes through c_2.c and is cast back to y_2.
   */
  public static y_2 providesWorkManager(AppModule instance, Context context) {
    return (y_2) c_2.c(instance.providesWorkManager(context));
  }
}
