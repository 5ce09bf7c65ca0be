package com.fenverex.tour.di;

import android.os.Handler;

import s5.c_2;
import s5.d_2;

public abstract class AppModule_ProvidesHandlerFactory implements d_2 {
  /**
   * Delegates to AppModule without arguments and casts the c_2.c result.
   */
  public static Handler providesHandler(AppModule instance) {
    return (Handler) c_2.c(instance.providesHandler());
  }
}
