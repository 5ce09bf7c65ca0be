package com.fenverex.tour.di;

import A0.a_2;

import android.content.Context;

import s5.c_2;
import s5.d_2;

public abstract class AppModule_ProvidesLocalBroadcastManagerFactory implements d_2 {
  /**
   * The returned a_2 is the A0 type, not the S0 one the bindings import.
   */
  public static a_2 providesLocalBroadcastManager(AppModule instance,
      Context context) {
    return (a_2) c_2.c(instance.providesLocalBroadcastManager(context));
  }
}
