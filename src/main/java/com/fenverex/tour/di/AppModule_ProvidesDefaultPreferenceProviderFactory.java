package com.fenverex.tour.di;

import android.content.Context;

import net.mediavrog.irr.f_2;

import s5.c_2;
import s5.d_2;

public abstract class AppModule_ProvidesDefaultPreferenceProviderFactory implements d_2 {
  /**
   * Returns the module's f_2 after c_2.c, cast back to that type.
   */
  public static f_2 providesDefaultPreferenceProvider(AppModule instance,
      Context context) {
    return (f_2) c_2.c(instance.providesDefaultPreferenceProvider(context));
  }
}
