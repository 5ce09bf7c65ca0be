package com.fenverex.tour.di;

import android.content.Context;

import net.mediavrog.irr.f_2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppModule_ProvidesDefaultPreferenceProviderFactory implements Factory {
  /**
   * Returns the module's f_2 after Preconditions.checkNotNullFromProvides, cast back to that type.
   */
  public static f_2 providesDefaultPreferenceProvider(AppModule instance,
      Context context) {
    return (f_2) Preconditions.checkNotNullFromProvides(instance.providesDefaultPreferenceProvider(context));
  }
}
